/*
 * Declares the Dagger Android injector for BleLocatingFragment and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.BleLocatingFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorFeed extends AndroidInjector<BleLocatingFragment> {

    public interface FragmentInjectorFeedBuilder extends AndroidInjector.Factory<BleLocatingFragment> {

    }

}
