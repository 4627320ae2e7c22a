/*
 * Declares the Dagger Android injector for SettingsAccountActivity and the factory that creates it
 * per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.SettingsAccountActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorSettingsAccount extends AndroidInjector<SettingsAccountActivity> {

    public interface ActivityInjectorSettingsAccountBuilder extends AndroidInjector.Factory<SettingsAccountActivity> {

    }

}
