/*
 * Lifecycle states of the BLE client, held and published by the state machine.
 */
package app.ble;

public enum ClientState {
    UNDEFINED,
    BLE_NOT_AVAILABLE,
    BLE_DISABLED,
    IDLE,
    SCANNING,
    CONNECTING,
    CONNECTED,
    DISCONNECTING
}
