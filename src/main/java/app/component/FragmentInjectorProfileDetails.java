/*
 * Declares the Dagger Android injector for ProfileDetailsFragment and the factory interface that
 * creates it per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.fragment.ProfileDetailsFragment;

import dagger.android.AndroidInjector;

public interface FragmentInjectorProfileDetails extends AndroidInjector<ProfileDetailsFragment> {

    public interface FragmentInjectorProfileDetailsBuilder extends AndroidInjector.Factory<ProfileDetailsFragment> {

    }

}
