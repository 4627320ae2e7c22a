package app.dialogs;

import S3.a_2;

import app.repository.TranslationManager;

public final class MessageDialogFragmentInjector implements a_2<MessageDialogFragment> {
    /**
     * Writes the package-private field directly, which is why translator is not private.
     */
    public static void injectTranslator(MessageDialogFragment instance, TranslationManager translator) {
        instance.translator = translator;
    }
}
