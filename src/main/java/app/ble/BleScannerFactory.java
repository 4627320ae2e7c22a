package app.ble;

import android.bluetooth.BluetoothAdapter;

/**
 * Builds a new BleScanner on every get(); nothing is cached here.
 */
public final class BleScannerFactory implements V3.d_2<BleScanner> {
  private final w4.a_2<BluetoothAdapter> adapterProvider;

  public BleScannerFactory(w4.a_2<BluetoothAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BleScanner get() {
    return provideScanner(adapterProvider.get());
  }

  public static BleScannerFactory create(w4.a_2<BluetoothAdapter> adapterProvider) {
    return new BleScannerFactory(adapterProvider);
  }

  /**
   * adapter may be null; BleScanner tolerates that through isAvailable.
   */
  public static BleScanner provideScanner(BluetoothAdapter adapter) {
    return new BleScanner(adapter);
  }
}
