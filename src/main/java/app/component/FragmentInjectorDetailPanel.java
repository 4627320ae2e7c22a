/*
 * Declares the Dagger Android injector for ConfirmDialogFragment and the factory that creates it
 * per instance.
 */
package app.component;

import app.dialogs.ConfirmDialogFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorDetailPanel extends AndroidInjector<ConfirmDialogFragment> {

    public interface FragmentInjectorDetailPanelBuilder extends AndroidInjector.Factory<ConfirmDialogFragment> {

    }

}
