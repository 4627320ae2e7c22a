/*
 * Types the inherited payload as CharacteristicUuids, which supplies the characteristic and
 * descriptor UUIDs for each chip family; the one-argument constructor passes no payload to
 * BleOperation.
 */
package app.ble.command;

import app.ble.queue.BleOperation;

/**
 * NOTIFICATION_ENABLE: looks for the characteristics in the payload and enables their notifications. OperationExecutor checks the exact class, so this one is not subclassed.
 */
public class NotificationEnableCommand extends BleOperation<CharacteristicUuids> {
    public NotificationEnableCommand(OperationType type) {
        super(type);
    }

    public NotificationEnableCommand(OperationType type, CharacteristicUuids payload) {
        super(type, payload);
    }

    public CharacteristicUuids getPayload() {
        return payload;
    }
}
