/*
 * Lets an operation runner report a finished operation or ask for the queue to be reset.
 */
package app.ble.queue;

public interface OperationCallback {
    void onOperationComplete(BleOperation bleOperation);

    void onReset();
}
