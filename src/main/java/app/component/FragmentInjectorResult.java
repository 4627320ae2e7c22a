/*
 * Declares the Dagger Android injector for BatteryStepFragment and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.BatteryStepFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorResult extends AndroidInjector<BatteryStepFragment> {

    public interface FragmentInjectorResultBuilder extends AndroidInjector.Factory<BatteryStepFragment> {

    }

}
