/*
 * Writes the given translation manager straight into a dialog's package-visible translator field.
 */
package app.dialogs;

import app.repository.TranslationManager;

public final class MessageDialogFragmentInjector {
    public static void injectTranslator(MessageDialogFragment instance, TranslationManager translator) {
        instance.translator = translator;
    }
}
