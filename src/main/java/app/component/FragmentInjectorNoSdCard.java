/*
 * Declares the Dagger Android injector for LanguageFragment and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.LanguageFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorNoSdCard extends AndroidInjector<LanguageFragment> {

    public interface FragmentInjectorNoSdCardBuilder extends AndroidInjector.Factory<LanguageFragment> {

    }

}
