package app.ble;

/**
 * Device type identifier
 */
public enum DeviceType {
    /**
     * Support for RFStar
     */
    RF_STAR,
    /**
     * Support for Cypress
     */
    CYPRESS,
    /**
     * Support for ESP32 devices
     */
    ESP32,
}
