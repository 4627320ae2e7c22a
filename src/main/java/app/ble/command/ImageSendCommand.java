/*
 * Types the inherited payload as ImagePayload, so the rows and the index window are read without a
 * cast; the one-argument constructor supplies no payload.
 */
package app.ble.command;

import app.ble.queue.BleOperation;

/**
 * IMAGE_SEND: writes a range of image rows, one row per write. OperationExecutor checks the exact class, so this one is not subclassed.
 */
public class ImageSendCommand extends BleOperation<ImagePayload> {
    public ImageSendCommand(OperationType type) {
        super(type);
    }

    public ImageSendCommand(OperationType type, ImagePayload payload) {
        super(type, payload);
    }

    public ImagePayload getPayload() {
        return payload;
    }
}
