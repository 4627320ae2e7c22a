package app.dialogs;

import S3.a_2;

import app.repository.TranslationManager;

public final class BleDeviceListFragmentMembersInjector implements a_2<BleDeviceListFragment> {

    /**
     * Writes the field directly, so translations here must stay non-private.
     */
    public static void injectStrings(BleDeviceListFragment instance, TranslationManager strings) {
        instance.translations = strings;
    }
}
