/*
 * Holds a single OK or NOK acknowledgement, set by the constructor and exposed through a getter
 * only.
 */
package app.ble.queue;

public class AckResult {
    private AckStatus status;

    public enum AckStatus {
        OK,
        NOK
    }

    public AckResult(AckStatus ackStatus) {
        this.status = ackStatus;
    }

    public AckStatus getStatus() {
        return this.status;
    }
}
