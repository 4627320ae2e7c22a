/*
 * Declares the Dagger Android injector for ForgotPasswordActivity and the factory that creates it
 * per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.ForgotPasswordActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorForgotPassword extends AndroidInjector<ForgotPasswordActivity> {

    public interface ActivityInjectorForgotPasswordBuilder extends AndroidInjector.Factory<ForgotPasswordActivity> {

    }

}
