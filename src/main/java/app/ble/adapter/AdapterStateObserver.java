/*
 * Turns Bluetooth adapter state broadcasts into an RxJava stream. The Observable is cold: each
 * subscription registers its own BroadcastReceiver and unregisters it when that subscription is
 * disposed. Each broadcast's EXTRA_STATE goes through toAdapterState, and only the four known
 * states are emitted.
 */
package app.ble.adapter;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;

/**
 * Reports adapter state changes. The receiver is registered while someone subscribes.
 */
public class AdapterStateObserver {
    private final Observable<AdapterState> stateChanges;

    public AdapterStateObserver(Context context) {
        stateChanges = Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // A missing extra reads as BluetoothAdapter.ERROR, which falls to the default
                    // branch, maps to null and is skipped.
                    AdapterState state = toAdapterState(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
                    if (state != null) {
                        emitter.onNext(state);
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            // Runs on dispose; without it the receiver would stay registered after the subscriber
            // had gone.
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        });
    }

    private static AdapterState toAdapterState(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                return AdapterState.OFF;
            case BluetoothAdapter.STATE_TURNING_ON:
                return AdapterState.TURNING_ON;
            case BluetoothAdapter.STATE_ON:
                return AdapterState.ON;
            case BluetoothAdapter.STATE_TURNING_OFF:
                return AdapterState.TURNING_OFF;
            default:
                return null;
        }
    }

    public Observable<AdapterState> getStateChanges() {
        return stateChanges;
    }
}
