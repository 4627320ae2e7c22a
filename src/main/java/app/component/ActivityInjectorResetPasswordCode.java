/*
 * Declares the Dagger Android injector for ResetPasswordCodeActivity and the factory interface
 * that creates it per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.ResetPasswordCodeActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorResetPasswordCode extends AndroidInjector<ResetPasswordCodeActivity> {

    public interface ActivityInjectorResetPasswordCodeBuilder extends AndroidInjector.Factory<ResetPasswordCodeActivity> {

    }

}
