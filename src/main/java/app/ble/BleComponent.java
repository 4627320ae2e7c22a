package app.ble;

import W3.o_2;

import android.content.Context;

import app.ble.di.ClientComponent;
import app.ble.queue.BleOperation;
import app.ble.queue.OperationResult;

public abstract class BleComponent {
    public abstract int getStatusCode();

    public abstract ClientState getPreviousState();
    public abstract ClientState getState();

    public abstract o_2<ClientState> stateObservable();


    /**
     * Each call builds a separate component graph, so keep the returned client rather than calling
     * this again.
     */
    public static BleComponent create(Context appContext) {
        return ClientComponent.builder()
                .applicationContext(appContext)
                .build()
                .client();
    }

    public abstract void configure(BleOperation config);
    public abstract void reset();


    public abstract o_2<OperationResult> getEvents();

    public abstract DeviceType getDeviceType();
}
