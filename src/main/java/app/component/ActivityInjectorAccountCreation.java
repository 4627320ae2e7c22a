/*
 * Declares the Dagger Android injector for AccountCreationActivity and the factory that creates it
 * per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.AccountCreationActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorAccountCreation extends AndroidInjector<AccountCreationActivity> {

    public interface ActivityInjectorAccountCreationBuilder extends AndroidInjector.Factory<AccountCreationActivity> {

    }

}
