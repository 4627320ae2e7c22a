package app.dialogs;

import S3.MembersInjector;

import app.repository.TranslationManager;

/**
 * Sets strings3, which BleLocatingDialog.initStrings reads.
 */
public final class BleLocatingDialogInjector implements MembersInjector<BleLocatingDialog> {
    public static void injectStrings(BleLocatingDialog instance, TranslationManager strings) {
        instance.strings3 = strings;
    }
}
