/*
 * Declares the Dagger Android injector for WelcomeActivity and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.WelcomeActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorWelcome extends AndroidInjector<WelcomeActivity> {

    public interface ActivityInjectorWelcomeBuilder extends AndroidInjector.Factory<WelcomeActivity> {

    }

}
