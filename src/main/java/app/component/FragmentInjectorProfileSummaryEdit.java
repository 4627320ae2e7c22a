/*
 * Declares the Dagger Android injector for BleNotSupportedDialog and the factory that creates it
 * per instance.
 */
package app.component;

import app.dialogs.BleNotSupportedDialog;
import dagger.android.AndroidInjector;

public interface FragmentInjectorProfileSummaryEdit extends AndroidInjector<BleNotSupportedDialog> {

    public interface FragmentInjectorProfileSummaryEditBuilder extends AndroidInjector.Factory<BleNotSupportedDialog> {

    }

}
