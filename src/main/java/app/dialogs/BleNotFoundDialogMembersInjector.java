package app.dialogs;

import S3.a_2;

import app.repository.TranslationManager;

/**
 * Writes the field directly, so translations in BleNotFoundDialog must stay non-private.
 */
public final class BleNotFoundDialogMembersInjector implements a_2<BleNotFoundDialog> {

    public static void injectStrings(BleNotFoundDialog instance, TranslationManager strings) {
        instance.translations = strings;
    }
}
