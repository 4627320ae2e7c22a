package app.dialogs;

import app.repository.TranslationManager;

/**
 * Writes the field directly, so strings4 in BleNotFoundDialog must stay non-private.
 */
public final class BleNotFoundDialogMembersInjector {

    public static void injectStrings(BleNotFoundDialog instance, TranslationManager strings) {
        instance.strings4 = strings;
    }
}
