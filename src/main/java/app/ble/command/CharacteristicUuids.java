/*
 * Groups the UUIDs that enabling notifications needs for each chip family. The characteristic
 * UUIDs are fixed BleUuids constants, and only the descriptor comes from the constructor, so all
 * three descriptor getters return that same value. The getRfStar pair splits notify and write into
 * two characteristics, while the other families expose one characteristic each.
 */
package app.ble.command;

import app.protocol.BleUuids;

import java.util.UUID;

/**
 * The characteristics the client looks for in every service, one set per chip, and the
 * descriptor that switches their notifications on.
 */
public class CharacteristicUuids {
    private final UUID descriptorUuid;

    public CharacteristicUuids(UUID descriptorUuid) {
        this.descriptorUuid = descriptorUuid;
    }

    public UUID getEsp32CharacteristicUuid() {
        return BleUuids.ESP32_CHARACTERISTIC;
    }

    public UUID getEsp32DescriptorUuid() {
        return descriptorUuid;
    }

    public UUID getCypressCharacteristicUuid() {
        return BleUuids.CYPRESS_CHARACTERISTIC;
    }

    public UUID getCypressDescriptorUuid() {
        return descriptorUuid;
    }

    public UUID getRfStarNotifyCharacteristicUuid() {
        return BleUuids.RF_STAR_NOTIFY_CHARACTERISTIC;
    }

    public UUID getRfStarWriteCharacteristicUuid() {
        return BleUuids.RF_STAR_WRITE_CHARACTERISTIC;
    }

    public UUID getRfStarDescriptorUuid() {
        return descriptorUuid;
    }
}
