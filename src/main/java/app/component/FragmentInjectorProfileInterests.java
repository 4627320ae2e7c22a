/*
 * Declares the Dagger Android injector for ProfileInterestsFragment and the factory interface that
 * creates one per fragment instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.fragment.ProfileInterestsFragment;

import dagger.android.AndroidInjector;

public interface FragmentInjectorProfileInterests extends AndroidInjector<ProfileInterestsFragment> {

    public interface FragmentInjectorProfileInterestsBuilder extends AndroidInjector.Factory<ProfileInterestsFragment> {

    }

}
