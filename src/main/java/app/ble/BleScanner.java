/*
 * Wraps a possibly null BluetoothAdapter so callers can query bonded devices, availability and
 * enabled state, and start or stop low-energy scans. A null adapter means no Bluetooth hardware.
 * The scan methods return quietly instead of failing when the adapter or its scanner is missing.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.util.Log;

import java.util.List;
import java.util.Set;

public class BleScanner {


    private static final String TAG = "a";
    private final BluetoothAdapter adapter;

    public BleScanner(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Calls the adapter without a null check, so isAvailable() must be true first; the same
     * applies to getRemoteDevice.
     */
    @SuppressLint("MissingPermission")
    public Set<BluetoothDevice> getBondedDevices() {
        return adapter.getBondedDevices();
    }

    public BluetoothDevice getRemoteDevice(String address) {
        return adapter.getRemoteDevice(address);
    }

    public boolean isAvailable() {
        return adapter != null;
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    @SuppressLint("MissingPermission")
    public void startScan2(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        if (adapter == null)
            return;
        // The platform hands back no scanner while Bluetooth is off, so that case logs and returns
        // instead of starting a scan.
        BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            Log.d(TAG, "Cannot perform BluetoothLeScanner.startScan because scanner is unavailable (Probably adapter is off)");
            return;
        }
        bluetoothLeScanner.startScan(filters, settings, callback);
    }

    @SuppressLint("MissingPermission")
    public void stopScan(ScanCallback callback) {
        if (adapter == null)
            return;

        BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
        // Stopping is also skipped while the adapter is disabled, not only when the scanner is
        // missing.
        if (bluetoothLeScanner == null || !adapter.isEnabled()) {
            Log.d(TAG, "Cannot perform BluetoothLeScanner.stopScan(ScanCallback) because scanner is unavailable (Probably adapter is off)");
        } else {
            // Exceptions that the platform may throw while the adapter changes state are
            // swallowed, so stopping never passes an error to the caller.
            try {
                bluetoothLeScanner.stopScan(callback);
            } catch (NullPointerException | IllegalStateException e) {
                // ignored
            }
        }


    }
}
