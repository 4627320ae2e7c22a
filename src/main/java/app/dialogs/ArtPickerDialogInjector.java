package app.dialogs;

import inject.MembersInjector;

import app.repository.TranslationManager;

public final class ArtPickerDialogInjector implements MembersInjector<ArtPickerDialog> {
    /**
     * Writes the package-visible translationManager field, which must stay non-private.
     */
    public static void injectStrings(ArtPickerDialog instance, TranslationManager strings) {
        instance.translationManager = strings;
    }
}
