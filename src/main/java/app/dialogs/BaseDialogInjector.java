/*
 * Static setters, in the same package, that assign BaseDialogFragment's package-private fields;
 * each call replaces the current value.
 */
package app.dialogs;

import app.repository.TranslationManager;
import app.viewmodel.ViewModelFactory;

public final class BaseDialogInjector {
    public static void injectStrings(BaseDialogFragment instance, TranslationManager strings) {
        instance.strings = strings;
    }

    public static void injectViewModelFactory(BaseDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
