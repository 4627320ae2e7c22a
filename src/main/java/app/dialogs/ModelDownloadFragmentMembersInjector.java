/*
 * Assigns the translations field directly, which needs that field to stay package-private.
 */
package app.dialogs;

import app.repository.TranslationManager;

public final class ModelDownloadFragmentMembersInjector {

    public static void injectStrings(ModelDownloadFragment instance, TranslationManager strings) {
        instance.translations = strings;
    }
}
