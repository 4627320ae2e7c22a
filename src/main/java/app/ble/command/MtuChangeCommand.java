/*
 * getPayload returns the inherited field typed as MtuValue, whose int is the requested MTU; the
 * one-argument constructor supplies no payload.
 */
package app.ble.command;

import app.ble.queue.BleOperation;

/**
 * MTU_CHANGE: asks the device for the MTU in the payload. OperationExecutor checks the exact class, so this one is not subclassed.
 */
public class MtuChangeCommand extends BleOperation<MtuValue> {
    public MtuChangeCommand(OperationType type) {
        super(type);
    }

    public MtuChangeCommand(OperationType type, MtuValue payload) {
        super(type, payload);
    }

    public MtuValue getPayload() {
        return payload;
    }
}
