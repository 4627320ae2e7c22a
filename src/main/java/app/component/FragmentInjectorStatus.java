/*
 * Declares the Dagger Android injector for YearPickerFragment and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.YearPickerFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorStatus extends AndroidInjector<YearPickerFragment> {

    public interface FragmentInjectorStatusBuilder extends AndroidInjector.Factory<YearPickerFragment> {

    }

}
