/*
 * Declares the Dagger Android injector for ResetPasswordActivity and the factory that creates it
 * per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.ResetPasswordActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorResetPassword extends AndroidInjector<ResetPasswordActivity> {

    public interface ActivityInjectorResetPasswordBuilder extends AndroidInjector.Factory<ResetPasswordActivity> {

    }

}
