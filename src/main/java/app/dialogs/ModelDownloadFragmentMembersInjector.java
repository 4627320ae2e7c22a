package app.dialogs;

import S3.a_2;

import app.repository.TranslationManager;

public final class ModelDownloadFragmentMembersInjector implements a_2<ModelDownloadFragment> {

    /**
     * Writes the field directly, so translations here must stay non-private.
     */
    public static void injectStrings(ModelDownloadFragment instance, TranslationManager strings) {
        instance.translations = strings;
    }
}
