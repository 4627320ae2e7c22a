/*
 * getBytes encodes afresh on every call, and characters outside ASCII become the charset's
 * replacement byte, so "é" goes out as '?'.
 */
package app.ble.command;

import java.nio.charset.StandardCharsets;

/**
 * A command from CommandFactory; it goes out as its ASCII bytes.
 */
public class CommandPayload {
    private final String command;

    public CommandPayload(String command) {
        this.command = command;
    }

    public byte[] getBytes() {
        return command.getBytes(StandardCharsets.US_ASCII);
    }
}
