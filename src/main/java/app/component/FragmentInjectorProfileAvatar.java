/*
 * Declares the Dagger Android injector for ProfileAvatarFragment and the factory interface that
 * creates it per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.fragment.ProfileAvatarFragment;

import dagger.android.AndroidInjector;

public interface FragmentInjectorProfileAvatar extends AndroidInjector<ProfileAvatarFragment> {

    public interface FragmentInjectorProfileAvatarBuilder extends AndroidInjector.Factory<ProfileAvatarFragment> {

    }

}
