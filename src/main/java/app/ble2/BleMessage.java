/*
 * Pairs the received text with the DeviceType it came from; only the text is mutable and the chip
 * is final, so a rewritten message keeps its origin.
 */
package app.ble2;

import app.ble.DeviceType;

/**
 * Text received from the device, with the chip it came from. BleMessageUtils rewrites the text in
 * place when it merges or splits messages.
 */
public class BleMessage {
    private String text;
    private final DeviceType chip;

    public BleMessage(String text, DeviceType chip) {
        this.text = text;
        this.chip = chip;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
