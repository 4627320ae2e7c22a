/*
 * Tracks whether a network is available and publishes it through a BehaviorSubject. The
 * constructor registers a connectivity broadcast receiver and seeds the subject with the current
 * state. Each broadcast then pushes a fresh reading, and dispose unregisters the receiver.
 * Subscribers get the latest value at once, then every later one.
 */
package app.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import network.NetworkUtils;
import io.reactivex.subjects.BehaviorSubject;

public class ConnectivityMonitor {

    private BehaviorSubject<Boolean> state = BehaviorSubject.create();

    private final Context context;

    public ConnectivityMonitor(Context ctx) {
        context = ctx;
        // The receiver field is already set here, because field initializers run before the
        // constructor body whatever their position in the class.
        registerReceiver();
        state.onNext(NetworkUtils.isNetworkAvailable(context));
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            state.onNext(NetworkUtils.isNetworkAvailable(context));
        }
    };

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceiver() {
        // Unregistering a receiver that is not registered throws, and that is swallowed here, so
        // dispose can be called more than once.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ex) {
            // pass
        }
    }

    public void dispose() {
        unregisterReceiver();
    }

    public BehaviorSubject<Boolean> getState() {
        return state;
    }
}
