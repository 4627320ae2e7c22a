/*
 * Declares the Dagger Android injector for SignInActivity and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.SignInActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorSignIn extends AndroidInjector<SignInActivity> {

    public interface ActivityInjectorSignInBuilder extends AndroidInjector.Factory<SignInActivity> {

    }

}
