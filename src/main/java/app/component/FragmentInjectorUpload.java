/*
 * Declares the Dagger Android injector for BleDeviceSelectFragment and the factory that creates it
 * per instance.
 */
package app.component;

import app.dialogs.BleDeviceSelectFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorUpload extends AndroidInjector<BleDeviceSelectFragment> {

    public interface FragmentInjectorUploadBuilder extends AndroidInjector.Factory<BleDeviceSelectFragment> {

    }

}
