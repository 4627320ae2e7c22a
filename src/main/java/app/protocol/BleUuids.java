/*
 * Builds full 128-bit UUIDs from 16-bit short codes by placing each code inside the Bluetooth base
 * UUID.
 */
package app.protocol;

import java.util.UUID;

/**
 * The projector's characteristics, one per chip, and the descriptor that switches notifications on.
 */
public final class BleUuids {
    public static final UUID ESP32_CHARACTERISTIC = uuid16(0xFFE6);
    public static final UUID CYPRESS_CHARACTERISTIC = uuid16(0xFFE2);
    public static final UUID RF_STAR_NOTIFY_CHARACTERISTIC = uuid16(0xFFE4);
    public static final UUID RF_STAR_WRITE_CHARACTERISTIC = uuid16(0xFFE9);
    /**
     * Client Characteristic Configuration descriptor.
     */
    public static final UUID NOTIFY = uuid16(0x2902);

    private BleUuids() {
    }

    private static UUID uuid16(int shortUuid) {
        // %04x writes the code as four lower-case hex digits; for example, 0xFFE6 becomes
        // 0000ffe6-0000-1000-8000-00805f9b34fb.
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortUuid));
    }
}
