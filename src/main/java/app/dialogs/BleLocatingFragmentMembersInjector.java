package app.dialogs;

import S3.a_2;

import app.repository.TranslationManager;

public final class BleLocatingFragmentMembersInjector implements a_2<BleLocatingFragment> {

    /**
     * Writes the field directly, so translations here must stay non-private.
     */
    public static void injectStrings(BleLocatingFragment instance, TranslationManager strings) {
        instance.translations = strings;
    }
}
