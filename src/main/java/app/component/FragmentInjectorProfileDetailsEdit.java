/*
 * Declares the Dagger Android injector for ArtPickerDialog and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.ArtPickerDialog;
import dagger.android.AndroidInjector;

public interface FragmentInjectorProfileDetailsEdit extends AndroidInjector<ArtPickerDialog> {

    public interface FragmentInjectorProfileDetailsEditBuilder extends AndroidInjector.Factory<ArtPickerDialog> {

    }

}
