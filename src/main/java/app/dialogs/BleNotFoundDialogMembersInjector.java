package app.dialogs;

import app.repository.TranslationManager;

/**
 * Writes the field directly, so translations in BleNotFoundDialog must stay non-private.
 */
public final class BleNotFoundDialogMembersInjector {

    public static void injectStrings(BleNotFoundDialog instance, TranslationManager strings) {
        instance.translations = strings;
    }
}
