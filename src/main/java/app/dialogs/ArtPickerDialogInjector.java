/*
 * Assigns the translation manager to an ArtPickerDialog directly, outside AndroidSupportInjection.
 */
package app.dialogs;

import app.repository.TranslationManager;

public final class ArtPickerDialogInjector {
    public static void injectStrings(ArtPickerDialog instance, TranslationManager strings) {
        instance.translationManager = strings;
    }
}
