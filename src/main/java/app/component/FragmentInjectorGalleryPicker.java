/*
 * Declares the Dagger Android injector for CancelableDialogFragment and the factory that creates
 * it per instance.
 */
package app.component;

import app.dialogs.CancelableDialogFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorGalleryPicker extends AndroidInjector<CancelableDialogFragment> {
    public interface FragmentInjectorGalleryPickerBuilder extends AndroidInjector.Factory<CancelableDialogFragment> {

    }
}
