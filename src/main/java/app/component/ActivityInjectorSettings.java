/*
 * Declares the Dagger Android injector for SettingsActivity and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.SettingsActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorSettings extends AndroidInjector<SettingsActivity> {

    public interface ActivityInjectorSettingsBuilder extends AndroidInjector.Factory<SettingsActivity> {

    }

}
