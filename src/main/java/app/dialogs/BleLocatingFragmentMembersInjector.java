/*
 * Assigns the translations field directly, which works because that field is package-private.
 */
package app.dialogs;

import app.repository.TranslationManager;

public final class BleLocatingFragmentMembersInjector {

    public static void injectStrings(BleLocatingFragment instance, TranslationManager strings) {
        instance.translations = strings;
    }
}
