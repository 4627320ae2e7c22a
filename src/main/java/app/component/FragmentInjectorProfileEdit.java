/*
 * Declares the Dagger Android injector for PasswordEntryFragment and the factory that creates it
 * per instance.
 */
package app.component;

import app.dialogs.PasswordEntryFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorProfileEdit extends AndroidInjector<PasswordEntryFragment> {

    public interface FragmentInjectorProfileEditBuilder extends AndroidInjector.Factory<PasswordEntryFragment> {

    }

}
