/*
 * Types the inherited payload as CommandPayload, whose ASCII bytes form the single write; the
 * three operation types differ only in the OperationType given to the constructor.
 */
package app.ble.command;

import app.ble.queue.BleOperation;

/**
 * COMMAND_SEND, COMMAND_SEND_IMAGE and IMAGE_SEND_CANCEL: one write of the payload's bytes. OperationExecutor checks the exact class, so this one is not subclassed.
 */
public class WriteCommand extends BleOperation<CommandPayload> {
    public WriteCommand(OperationType type) {
        super(type);
    }

    public WriteCommand(OperationType type, CommandPayload payload) {
        super(type, payload);
    }

    public CommandPayload getPayload() {
        return payload;
    }
}
