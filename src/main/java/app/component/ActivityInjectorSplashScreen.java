/*
 * Declares the Dagger Android injector for SplashScreenActivity and the factory that creates it
 * per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.SplashScreenActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorSplashScreen extends AndroidInjector<SplashScreenActivity> {

    public interface ActivityInjectorSplashScreenBuilder extends AndroidInjector.Factory<SplashScreenActivity> {

    }

}
