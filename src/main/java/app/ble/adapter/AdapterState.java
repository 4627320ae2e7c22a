/*
 * AdapterStateObserver maps the four BluetoothAdapter STATE_ values onto these.
 */
package app.ble.adapter;

/**
 * The Bluetooth adapter states that BluetoothAdapter.ACTION_STATE_CHANGED reports.
 */
public enum AdapterState {
    OFF,
    TURNING_ON,
    ON,
    TURNING_OFF
}
