/*
 * Stores the list without copying it; ScanManager passes a fresh copy for each scan, so removing
 * entries here never touches another scan's list.
 */
package app.ble.scan;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * The devices one scan found, each once. The list is the caller's to change: the screens take
 * unsupported models out of it through its iterator.
 */
public class ScanResults {
    private final List<BluetoothDevice> devices;

    public ScanResults(List<BluetoothDevice> devices) {
        this.devices = devices;
    }

    public List<BluetoothDevice> getDevices() {
        return devices;
    }
}
