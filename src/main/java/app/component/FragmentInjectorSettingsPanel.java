/*
 * Declares the Dagger Android injector for ProgressFragment and the factory that creates it per
 * instance.
 */
package app.component;

import app.fragments.ProgressFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorSettingsPanel extends AndroidInjector<ProgressFragment> {

    public interface FragmentInjectorSettingsPanelBuilder extends AndroidInjector.Factory<ProgressFragment> {

    }

}
