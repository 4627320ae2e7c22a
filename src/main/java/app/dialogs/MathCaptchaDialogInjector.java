package app.dialogs;

import app.repository.TranslationManager;

/**
 * Sets strings2, the source for every text in MathCaptchaDialog.
 */
public final class MathCaptchaDialogInjector {
    public static void injectStrings(MathCaptchaDialog instance, TranslationManager strings) {
        instance.strings2 = strings;
    }
}
