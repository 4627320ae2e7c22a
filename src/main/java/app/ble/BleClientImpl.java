/*
 * Exposes the client API by forwarding each call to one of two collaborators. Operation queuing,
 * results, device type and status code go to the operation executor. State queries and the state
 * stream come from the state machine.
 */
package app.ble;

import io.reactivex.Observable;

import app.ble.queue.BleOperation;
import app.ble.queue.OperationExecutor;
import app.ble.queue.OperationResult;

public class BleClientImpl extends BleComponent {


    private final ClientStateMachine stateMachine;


    private final OperationExecutor backend;


    BleClientImpl(BleScanner scanner, OperationExecutor backend, ClientStateMachine stateMachine) {
        this.scanner = scanner;
        this.stateMachine = stateMachine;
        this.backend = backend;
    }


    private BleScanner scanner;

    @Override
    public void configure(BleOperation config) {

        backend.enqueue(config);
    }

    @Override
    public DeviceType getDeviceType() {
        // Returns whatever the executor reports from getConnectionState(), unchanged.
        return backend.getConnectionState();
    }

    @Override
    public int getStatusCode() {
        return backend.getConnectionCount();
    }

    @Override
    public ClientState getPreviousState() {
        return stateMachine.getPreviousState();
    }

    @Override
    public synchronized ClientState getState(){
        return stateMachine.getState();
    }

    @Override
    public Observable<ClientState> stateObservable() {
        // Hands out the state machine's subject itself, so subscribers see only transitions made
        // after they subscribe.
        return stateMachine.stateSubject;
    }

    @Override
    public void reset() {
        backend.clearQueue();
    }


    @Override
    public Observable<OperationResult> getEvents() {
        return backend.observeResults();
    }

}
