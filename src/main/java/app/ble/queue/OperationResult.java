/*
 * Holds one item of the observeResults stream: a ResultType tag and an Object payload, both set by
 * the constructor with no setters afterward.
 */
package app.ble.queue;

public class OperationResult {
    private Object payload;
    private ResultType type;

    public enum ResultType {
        DEVICE_DATA,
        SCAN_RESULT,
        SERVICE_DISCOVERY_RESULT,
        MTU_CHANGE_RESULT,
        NOTIFICATION_ENABLE_RESULT
    }

    public OperationResult(ResultType resultType, Object obj) {
        this.type = resultType;
        this.payload = obj;
    }

    public Object getPayload() {
        return this.payload;
    }

    public ResultType getType() {
        return this.type;
    }
}
