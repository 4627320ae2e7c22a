/*
 * Abstract client API offering state queries, a state stream, operation queuing and results. It
 * also has a static entry point that wires up a concrete client through the dependency graph.
 */
package app.ble;

import io.reactivex.Observable;

import android.content.Context;

import app.ble.di.ClientComponent;
import app.ble.queue.BleOperation;
import app.ble.queue.OperationResult;

public abstract class BleComponent {
    public abstract int getStatusCode();

    public abstract ClientState getPreviousState();
    public abstract ClientState getState();

    public abstract Observable<ClientState> stateObservable();


    /**
     * Builds a new component from the application context on every call and returns the client it
     * provides.
     */
    public static BleComponent create(Context appContext) {
        return ClientComponent.builder()
                .applicationContext(appContext)
                .build()
                .client();
    }

    public abstract void configure(BleOperation config);
    public abstract void reset();


    public abstract Observable<OperationResult> getEvents();

    public abstract DeviceType getDeviceType();
}
