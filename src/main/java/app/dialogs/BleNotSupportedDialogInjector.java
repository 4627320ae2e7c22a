/*
 * Static helper that assigns BleNotSupportedDialog's package-visible translationManager field from
 * outside the instance.
 */
package app.dialogs;

import app.repository.TranslationManager;

/**
 * Sets translationManager, which BleNotSupportedDialog.initStrings reads.
 */
public final class BleNotSupportedDialogInjector {
    public static void injectTranslationManager(BleNotSupportedDialog instance, TranslationManager translationManager) {
        instance.translationManager = translationManager;
    }
}
