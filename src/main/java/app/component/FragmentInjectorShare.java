/*
 * Declares the Dagger Android injector for BleDeviceListFragment and the factory that creates it
 * per instance.
 */
package app.component;

import app.dialogs.BleDeviceListFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorShare extends AndroidInjector<BleDeviceListFragment> {

    public interface FragmentInjectorShareBuilder extends AndroidInjector.Factory<BleDeviceListFragment> {

    }

}
