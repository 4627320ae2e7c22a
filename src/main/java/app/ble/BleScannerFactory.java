/*
 * Dagger factory producing a BleScanner around whatever adapter the provider yields, possibly
 * null, which BleScanner treats as no Bluetooth.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;

public final class BleScannerFactory implements dagger.internal.Factory<BleScanner> {
  private final javax.inject.Provider<BluetoothAdapter> adapterProvider;

  public BleScannerFactory(javax.inject.Provider<BluetoothAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BleScanner get() {
    // A new scanner wrapper is made on each call.
    return provideScanner(adapterProvider.get());
  }

  public static BleScannerFactory create(javax.inject.Provider<BluetoothAdapter> adapterProvider) {
    return new BleScannerFactory(adapterProvider);
  }

  public static BleScanner provideScanner(BluetoothAdapter adapter) {
    return new BleScanner(adapter);
  }
}
