/*
 * Declares the Dagger Android injector for ProfileSelectionFragment and the factory interface that
 * creates it per instance.
 */
package app.component;

import app.dialogs.ProfileSelectionFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorProfileInterestsSource extends AndroidInjector<ProfileSelectionFragment> {

    public interface FragmentInjectorProfileInterestsSourceBuilder extends AndroidInjector.Factory<ProfileSelectionFragment> {

    }

}
