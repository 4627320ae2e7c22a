/*
 * Declares the Dagger Android injector for ProfileCreationActivity and the factory that creates it
 * per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.ProfileCreationActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorProfileCreation extends AndroidInjector<ProfileCreationActivity> {

    public interface ActivityInjectorProfileCreationBuilder extends AndroidInjector.Factory<ProfileCreationActivity> {

    }

}
