/*
 * Stands in for the BLE scan that finds the projector (see Projector): while a scan runs, every
 * advertised projector that the scan's filters match is reported once per advertising interval,
 * later on the main looper.
 */
package stubs.projector;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Implements(BluetoothLeScanner.class)
public class ShadowProjectorScanner extends ShadowBluetoothLeScanner {
    static final long ADVERTISING_INTERVAL_MILLIS = 1000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<ScanCallback> running = new HashSet<>();

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        running.add(callback);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!running.contains(callback)) {
                    return;
                }
                for (Projector projector : Projector.advertised()) {
                    if (matches(filters, projector)) {
                        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, projector.advertisement);
                    }
                }
                mainHandler.postDelayed(this, ADVERTISING_INTERVAL_MILLIS);
            }
        });
    }

    private static boolean matches(List<ScanFilter> filters, Projector projector) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (ScanFilter filter : filters) {
            if (filter.matches(projector.advertisement)) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    @Override
    protected void stopScan(ScanCallback callback) {
        running.remove(callback);
    }
}
