/*
 * Immutable pairing of a characteristic with the bytes to write to it; the array is kept by
 * reference, not copied.
 */
package app.ble2;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * One queued write: the bytes are kept here because every entry shares the same characteristic.
 */
class PendingWrite {
    final BluetoothGattCharacteristic characteristic;
    final byte[] data;

    PendingWrite(BluetoothGattCharacteristic characteristic, byte[] data) {
        this.characteristic = characteristic;
        this.data = data;
    }
}
