/*
 * Declares the Dagger Android injector for IntroActivity and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.IntroActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorIntro extends AndroidInjector<IntroActivity> {

    public interface ActivityInjectorIntroBuilder extends AndroidInjector.Factory<IntroActivity> {

    }

}
