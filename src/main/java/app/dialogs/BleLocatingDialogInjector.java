/*
 * Static setter that gives BleLocatingDialog the TranslationManager its initStrings reads.
 */
package app.dialogs;

import app.repository.TranslationManager;

public final class BleLocatingDialogInjector {
    public static void injectStrings(BleLocatingDialog instance, TranslationManager strings) {
        instance.strings3 = strings;
    }
}
