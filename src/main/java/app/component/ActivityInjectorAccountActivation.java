/*
 * Declares the Dagger Android injector for AccountActivationActivity and the factory interface
 * that creates one per activity instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.AccountActivationActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorAccountActivation extends AndroidInjector<AccountActivationActivity> {

    public interface ActivityInjectorAccountActivationBuilder extends AndroidInjector.Factory<AccountActivationActivity> {

    }

}
