/*
 * Declares the Dagger Android injector for ChangePasswordFragment and the factory that creates it
 * per instance.
 */
package app.component;

import app.dialogs.ChangePasswordFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorProfileCamera extends AndroidInjector<ChangePasswordFragment> {

    public interface FragmentInjectorProfileCameraBuilder extends AndroidInjector.Factory<ChangePasswordFragment> {

    }

}
