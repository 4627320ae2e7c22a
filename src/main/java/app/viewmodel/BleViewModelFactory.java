/*
 * Dagger factory for BleViewModel. get pulls a BleComponent and a LocationManager from its
 * providers on every call and passes them to newInstance, so each call builds a new view model.
 */
package app.viewmodel;

import dagger.internal.Factory;

import android.location.LocationManager;

import app.ble.BleComponent;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BleViewModelFactory implements Factory<BleViewModel> {
    private final Provider<BleComponent> bleManagerProvider;

    private final Provider<LocationManager> locationManagerProvider;

    public BleViewModelFactory(Provider<BleComponent> bleManagerProvider,
            Provider<LocationManager> locationManagerProvider) {
        this.bleManagerProvider = bleManagerProvider;
        this.locationManagerProvider = locationManagerProvider;
    }

    @Override
    public BleViewModel get() {
        return newInstance(bleManagerProvider.get(), locationManagerProvider.get());
    }

    public static BleViewModelFactory create(Provider<BleComponent> bleManagerProvider,
            Provider<LocationManager> locationManagerProvider) {
        // create only wraps the two providers; nothing is resolved until get is called.
        return new BleViewModelFactory(bleManagerProvider, locationManagerProvider);
    }

    /**
     * Builds the view model straight from ready instances, bypassing the providers.
     */
    public static BleViewModel newInstance(BleComponent bleManager,
            LocationManager locationManager) {
        return new BleViewModel(bleManager, locationManager);
    }
}
