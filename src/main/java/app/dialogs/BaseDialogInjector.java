package app.dialogs;

import S3.MembersInjector;

import app.repository.TranslationManager;
import app.viewmodel.ViewModelFactory;

/**
 * Setters for BaseDialogFragment's package-private fields, so this class must stay in app.dialogs.
 */
public final class BaseDialogInjector implements MembersInjector<BaseDialogFragment> {
    public static void injectStrings(BaseDialogFragment instance, TranslationManager strings) {
        instance.strings = strings;
    }

    public static void injectViewModelFactory(BaseDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
