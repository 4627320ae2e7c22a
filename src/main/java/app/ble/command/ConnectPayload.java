/*
 * Immutable holder of the BluetoothDevice a ConnectCommand carries; the device reference may be
 * null.
 */
package app.ble.command;

import android.bluetooth.BluetoothDevice;

public class ConnectPayload {
    private final BluetoothDevice device;

    public ConnectPayload(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
