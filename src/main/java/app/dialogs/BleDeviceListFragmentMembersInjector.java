/*
 * Assigns the translations field directly, which works because that field is package-private.
 */
package app.dialogs;

import app.repository.TranslationManager;

public final class BleDeviceListFragmentMembersInjector {

    public static void injectStrings(BleDeviceListFragment instance, TranslationManager strings) {
        instance.translations = strings;
    }
}
