/*
 * Tracks the client state and reconciles it with the adapter before every read or requested
 * change. Each actual transition is published on a subject.
 */
package app.ble;

import android.util.Log;

public class ClientStateMachine {


    private static final String TAG = "g";

    private BleScanner scanner;

    public final io.reactivex.subjects.PublishSubject<ClientState> stateSubject = io.reactivex.subjects.PublishSubject.create();

    private ClientState currentState = ClientState.UNDEFINED;
    private ClientState previousState = currentState;


    ClientStateMachine(BleScanner scanner) {
        this.scanner = scanner;
        // This runs before any subscriber can exist, so the first transition never reaches the
        // stream.
        refreshState();
    }

    private synchronized void setState(ClientState newState) {
        // Repeats are ignored, so the stream and previousState record only real changes.
        if (currentState == newState)
            return;
        Log.d(TAG, "Update client state: " + newState);

        previousState = currentState;
        currentState = newState;
        stateSubject.onNext(newState);
    }

    private void refreshState() {
        if (!scanner.isAvailable()) {
            setState(ClientState.BLE_NOT_AVAILABLE);
        } else if (!scanner.isEnabled()) {
            setState(ClientState.BLE_DISABLED);
        } else {
            // With the adapter on, only UNDEFINED or BLE_DISABLED becomes IDLE; a client already
            // in SCANNING, for example, stays in SCANNING.
            if (currentState == ClientState.UNDEFINED || currentState == ClientState.BLE_DISABLED && scanner.isEnabled())
                setState(ClientState.IDLE);
        }
    }

    public ClientState getState() {
        refreshState();
        return currentState;
    }

    public ClientState getPreviousState() {
        return previousState;
    }

    public synchronized void updateState(ClientState newState) {
        refreshState();

        // Requested states are dropped while Bluetooth is off or missing; with the adapter off,
        // updateState(SCANNING) leaves the state at BLE_DISABLED.
        if (!(currentState == ClientState.BLE_DISABLED || currentState == ClientState.BLE_NOT_AVAILABLE)) {
            setState(newState);
        }
    }
}
