/*
 * Runs one scan at a time for the operation queue. startScan checks the client state, records the
 * operation and its callback, marks the state machine SCANNING, arms a timeout and starts the
 * scanner. finishScan is reached from the timeout, a scan failure or stopScan; it ends the scan
 * once, restores IDLE, publishes the devices and completes the operation.
 */
package app.ble.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.util.Log;

import app.ble.BleScanner;
import app.ble.ClientState;
import app.ble.ClientStateMachine;
import app.ble.queue.BleOperation;
import app.ble.queue.OperationCallback;
import app.ble.queue.OperationResult;
import app.ble.scan.ScanResults;
import app.scan.ScanConfig;
import app.scan.ScanOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runs the START_SCAN and STOP_SCAN operations. A scan lasts for the config's timeout or until
 * stopScan; then the devices found are published once on scanResults and the operation completes.
 */
public class ScanManager {
    private static final String TAG = ScanManager.class.getSimpleName();

    /**
     * SCAN_RESULT events; OperationExecutor merges them with the GATT client's events.
     */
    public final PublishSubject<OperationResult> scanResults = PublishSubject.create();

    private final BleScanner scanner;
    private final ClientStateMachine stateMachine;
    private final List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Non-null exactly while a scan runs; addDevice and finishScan test it before acting.
     */
    private ScanOperation currentScan;
    private OperationCallback currentCallback;
    private Disposable timeout;

    /**
     * One callback object serves every scan, so scanner.stopScan receives the same instance that
     * startScan registered.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            addDevice(result.getDevice());
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.w(TAG, "Scan failed with error " + errorCode);
            finishScan(BleOperation.OperationState.ERROR);
        }
    };

    public ScanManager(BleScanner scanner, ClientStateMachine stateMachine) {
        this.scanner = scanner;
        this.stateMachine = stateMachine;
    }

    /**
     * Results arriving after finishScan are dropped because currentScan is null by then; contains
     * uses BluetoothDevice.equals, which compares addresses.
     */
    private synchronized void addDevice(BluetoothDevice device) {
        // A device advertises many times during one scan; it is listed once.
        if (currentScan != null && device != null && !devices.contains(device)) {
            devices.add(device);
        }
    }

    @SuppressLint("CheckResult")
    public synchronized void startScan(ScanOperation operation, OperationCallback callback) {
        // Marked PROCESSING before the check, so a rejected scan still passes through PROCESSING
        // to ERROR.
        operation.setState(BleOperation.OperationState.PROCESSING);
        // A start from a client state outside getValidStates reports ERROR at once and changes no
        // field.
        if (!operation.getOperationType().getValidStates().contains(stateMachine.getState())) {
            Log.w(TAG, "Scan conditions not satisfied");
            operation.setState(BleOperation.OperationState.ERROR);
            callback.onOperationComplete(operation);
            return;
        }
        ScanConfig config = operation.getConfig();
        devices.clear();
        currentScan = operation;
        currentCallback = callback;
        stateMachine.updateState(ClientState.SCANNING);
        // With a 10000 ms timeout the scan ends on the main thread as DONE after ten seconds,
        // unless finishScan has already disposed this timer.
        timeout = Completable.timer(config.getTimeoutMillis(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> finishScan(BleOperation.OperationState.DONE), Throwable::printStackTrace);
        scanner.startScan2(config.getFilters(),
                new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                scanCallback);
    }

    /**
     * Called with a STOP_SCAN operation, or with the running START_SCAN operation when a STOP_SCAN
     * cancels it. Either way a running scan ends now and reports what it found.
     */
    public synchronized void stopScan(ScanOperation operation, OperationCallback callback) {
        ScanOperation running = currentScan;
        // Runs first, so a running scan publishes its devices before the STOP_SCAN operation
        // completes; with no scan running it returns at once.
        finishScan(BleOperation.OperationState.DONE);
        // When the running START_SCAN itself was passed, finishScan has already completed it, and
        // completing it again would report it twice.
        if (operation != running) {
            operation.setState(BleOperation.OperationState.DONE);
            callback.onOperationComplete(operation);
        }
    }

    private synchronized void finishScan(BleOperation.OperationState state) {
        if (currentScan == null) {
            return;
        }
        ScanOperation operation = currentScan;
        OperationCallback callback = currentCallback;
        // Cleared before any callback runs, so a callback that starts the next scan finds none in
        // progress; Java monitors are reentrant, so that nested call does not deadlock.
        currentScan = null;
        currentCallback = null;
        timeout.dispose();
        scanner.stopScan(scanCallback);
        stateMachine.updateState(ClientState.IDLE);
        // Publishes a copy because the next startScan clears devices; the results go out before
        // the operation completes.
        scanResults.onNext(new OperationResult(OperationResult.ResultType.SCAN_RESULT,
                new ScanResults(new ArrayList<>(devices))));
        operation.setState(state);
        callback.onOperationComplete(operation);
    }
}
