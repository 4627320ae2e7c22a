/*
 * Queue operation carrying a ScanConfig as its BleOperation payload, which getConfig reads back.
 */
package app.scan;

import app.ble.queue.BleOperation;

public class ScanOperation extends BleOperation<ScanConfig> {
    public ScanOperation(BleOperation.OperationType type) {
        super(type);
    }

    public ScanConfig getConfig() {
        return payload;
    }

    public ScanOperation(BleOperation.OperationType type, ScanConfig config) {
        super(type, config);
    }
}
