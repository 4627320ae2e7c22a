/*
 * getPayload returns the inherited payload field already typed as ConnectPayload, so no cast is
 * needed; use the one-argument constructor when there is no device.
 */
package app.ble.command;

import app.ble.queue.BleOperation;

/**
 * CONNECT and DISCONNECT (with a device or null) and SERVICE_DISCOVER (no payload). OperationExecutor checks the exact class, so this one is not subclassed.
 */
public class ConnectCommand extends BleOperation<ConnectPayload> {
    public ConnectCommand(OperationType type) {
        super(type);
    }

    public ConnectCommand(OperationType type, ConnectPayload payload) {
        super(type, payload);
    }

    public ConnectPayload getPayload() {
        return payload;
    }
}
