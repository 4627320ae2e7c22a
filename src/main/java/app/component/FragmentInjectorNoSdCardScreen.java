/*
 * Declares the Dagger Android injector for NoSdCardFragment and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.fragment.NoSdCardFragment;

import dagger.android.AndroidInjector;

public interface FragmentInjectorNoSdCardScreen extends AndroidInjector<NoSdCardFragment> {

    public interface FragmentInjectorNoSdCardScreenBuilder extends AndroidInjector.Factory<NoSdCardFragment> {

    }

}
