/*
 * Declares the Dagger Android injector for BleLocatingDialog and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.BleLocatingDialog;
import dagger.android.AndroidInjector;

public interface FragmentInjectorHomeTabs extends AndroidInjector<BleLocatingDialog> {

    public interface FragmentInjectorHomeTabsBuilder extends AndroidInjector.Factory<BleLocatingDialog> {

    }

}
