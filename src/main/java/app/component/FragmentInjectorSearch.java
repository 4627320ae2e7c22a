/*
 * Declares the Dagger Android injector for BleNotFoundDialog and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.BleNotFoundDialog;
import dagger.android.AndroidInjector;

public interface FragmentInjectorSearch extends AndroidInjector<BleNotFoundDialog> {

    public interface FragmentInjectorSearchBuilder extends AndroidInjector.Factory<BleNotFoundDialog> {

    }

}
