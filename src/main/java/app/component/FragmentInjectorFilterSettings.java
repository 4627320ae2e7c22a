/*
 * Declares the Dagger Android injector for DevicePairFragment and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.DevicePairFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorFilterSettings extends AndroidInjector<DevicePairFragment> {
    public interface FragmentInjectorFilterSettingsBuilder extends AndroidInjector.Factory<DevicePairFragment> {

    }
}
