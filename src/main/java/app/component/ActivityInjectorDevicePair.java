/*
 * Declares the Dagger Android injector for DevicePairActivity and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.DevicePairActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorDevicePair extends AndroidInjector<DevicePairActivity> {

    public interface ActivityInjectorDevicePairBuilder extends AndroidInjector.Factory<DevicePairActivity> {

    }

}
