/*
 * Runs Bluetooth operations one at a time from a list that is locked on itself. enqueue drops
 * operations older than 10 seconds and removes waiting ones the newcomer can cancel. It then
 * either cancels the running head or appends the newcomer and starts work if the executor is idle.
 * startOperation dispatches by type to ScanManager or BleClient and passes this object as the
 * callback. onOperationComplete waits the type's delay, then on the Android main thread removes
 * the operation, marks the executor idle and starts the next WAITING one. The RUNNING/IDLE flag is
 * guarded by this object's monitor, and the queue by the list's own lock.
 */
package app.ble.queue;

import app.ble.DeviceType;
import app.ble.command.ConnectCommand;
import app.ble.command.ImageSendCommand;
import app.ble.command.MtuChangeCommand;
import app.ble.command.NotificationEnableCommand;
import app.ble.command.WriteCommand;
import app.scan.ScanOperation;
import app.ble.scanner.ScanManager;
import app.ble2.BleClient;

import io.reactivex.Completable;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OperationExecutor implements OperationCallback {
    private static final String LOG_TAG = "f";
    private final BleClient gatt;
    private final ScanManager bleManager;
    /**
     * The flag is RUNNING from dispatch until finishOperation, and executeIfIdle only starts work
     * while it is IDLE, so it is the gate that keeps two operations from being started together.
     */
    private ExecutorState executorState;
    /**
     * Iterating a synchronizedList requires holding the list's own lock, so every loop over it
     * below is inside synchronized (queue). Index 0 is the only position checked for a PROCESSING
     * operation.
     */
    private final List<BleOperation> queue = Collections.synchronizedList(new ArrayList<>());

    private enum ExecutorState {
        RUNNING,
        IDLE
    }

    OperationExecutor(ScanManager scanManager, BleClient bleClient) {
        this.bleManager = scanManager;
        this.gatt = bleClient;
        setExecutorState(ExecutorState.IDLE);
    }

    /**
     * Example: when the head is a PROCESSING CONNECT and a DISCONNECT arrives, CONNECT is
     * cancelable by DISCONNECT, so the head is cancelled and the DISCONNECT itself is not added to
     * the queue.
     */
    private void scheduleOperation(BleOperation bleOperation) {
        synchronized (this.queue) {
            // A new operation able to cancel the running one cancels it instead of being queued
            if (!this.queue.isEmpty() && this.queue.get(0).getState() == BleOperation.OperationState.PROCESSING && this.queue.get(0).getOperationType().isCancelableBy(bleOperation.getOperationType())) {
                cancelOperation(this.queue.get(0));
            } else {
                for (BleOperation bleOperation2 : this.queue) {
                    // A type that is not high priority may appear only once. A second MTU_CHANGE
                    // is dropped with a log line, while a second COMMAND_SEND is appended.
                    if (bleOperation2.getOperationType() == bleOperation.getOperationType() && !bleOperation2.getOperationType().isHighPriority()) {
                        Log.d(LOG_TAG, "Only one " + bleOperation.getOperationType() + " allowed per queue");
                        return;
                    }
                }
                this.queue.add(bleOperation);
                // While an operation is running this does nothing, and the appended one waits
                // until finishOperation calls executeNext.
                executeIfIdle();
            }
        }
    }

    /**
     * START_SCAN is stopped through the scan manager, and the five types listed in the lower case
     * group go to the client's cancelOperation. Both paths first set RUNNING so that nothing else
     * starts while the cancel is in flight. Any other type returns without doing anything.
     */
    private void cancelOperation(BleOperation bleOperation) {
        Log.d(LOG_TAG, "Cancel operation: " + bleOperation);
        switch (bleOperation.getOperationType()) {
            case START_SCAN:
                setExecutorState(ExecutorState.RUNNING);
                this.bleManager.stopScan((ScanOperation) bleOperation, this);
                break;
            case STOP_SCAN:
            case COMMAND_CANCEL:
            case IMAGE_SEND_CANCEL:
            default:
                return;
            case CONNECT:
            case SERVICE_DISCOVER:
            case MTU_CHANGE:
            case COMMAND_SEND:
            case IMAGE_SEND:
                setExecutorState(ExecutorState.RUNNING);
                this.gatt.cancelOperation(bleOperation, this);
                break;
        }
    }

    /**
     * Only WAITING entries are removed. A running head is left for scheduleOperation to cancel.
     * Removing through the iterator while holding the lock avoids ConcurrentModificationException;
     * for example, a queued WAITING COMMAND_SEND is removed when a COMMAND_CANCEL is enqueued.
     */
    private void removeCancelableWaiting(BleOperation bleOperation) {
        synchronized (this.queue) {
            Iterator<BleOperation> it = this.queue.iterator();
            while (it.hasNext()) {
                BleOperation next = it.next();
                if (next.getState() == BleOperation.OperationState.WAITING && next.getOperationType().isCancelableBy(bleOperation.getOperationType())) {
                    Log.d(LOG_TAG, "Clearing waiting " + next.getOperationType() + " as it's cancelable by " + bleOperation.getOperationType());
                    it.remove();
                }
            }
        }
    }

    /**
     * Each handled type sets RUNNING before it dispatches. If the payload class check fails, the
     * operation is marked ERROR and completed at once, so it still goes through the delay and
     * finishOperation. SERVICE_DISCOVER is the only type dispatched without a class check, and
     * DISCONNECT needs a ConnectCommand just as CONNECT does.
     */
    private void startOperation(BleOperation bleOperation) {
        logQueueStatus();
        Log.d(LOG_TAG, "Start operation: " + bleOperation + " on " + Thread.currentThread().getName() + " thread");
        switch (bleOperation.getOperationType()) {
            case START_SCAN:
                setExecutorState(ExecutorState.RUNNING);
                if (checkPayloadType(ScanOperation.class, bleOperation)) {
                    this.bleManager.startScan((ScanOperation) bleOperation, this);
                    return;
                }
                return;
            case STOP_SCAN:
                setExecutorState(ExecutorState.RUNNING);
                if (checkPayloadType(ScanOperation.class, bleOperation)) {
                    this.bleManager.stopScan((ScanOperation) bleOperation, this);
                    return;
                }
                return;
            case CONNECT:
                setExecutorState(ExecutorState.RUNNING);
                if (checkPayloadType(ConnectCommand.class, bleOperation)) {
                    this.gatt.executeOperation((ConnectCommand) bleOperation, this);
                    return;
                }
                return;
            case DISCONNECT:
                setExecutorState(ExecutorState.RUNNING);
                if (checkPayloadType(ConnectCommand.class, bleOperation)) {
                    this.gatt.executeOperation((ConnectCommand) bleOperation, this);
                    return;
                }
                return;
            case SERVICE_DISCOVER:
                setExecutorState(ExecutorState.RUNNING);
                this.gatt.executeOperation(bleOperation, this);
                return;
            case MTU_CHANGE:
                setExecutorState(ExecutorState.RUNNING);
                if (checkPayloadType(MtuChangeCommand.class, bleOperation)) {
                    this.gatt.executeOperation((MtuChangeCommand) bleOperation, this);
                    return;
                }
                return;
            case NOTIFICATION_ENABLE:
                setExecutorState(ExecutorState.RUNNING);
                if (checkPayloadType(NotificationEnableCommand.class, bleOperation)) {
                    this.gatt.executeOperation((NotificationEnableCommand) bleOperation, this);
                    return;
                }
                return;
            default:
                return;
            case COMMAND_SEND:
                setExecutorState(ExecutorState.RUNNING);
                if (checkPayloadType(WriteCommand.class, bleOperation)) {
                    this.gatt.executeOperation((WriteCommand) bleOperation, this);
                    return;
                }
                return;
            case COMMAND_SEND_IMAGE:
                setExecutorState(ExecutorState.RUNNING);
                if (checkPayloadType(WriteCommand.class, bleOperation)) {
                    this.gatt.executeOperation((WriteCommand) bleOperation, this);
                    return;
                }
                return;
            case IMAGE_SEND:
                setExecutorState(ExecutorState.RUNNING);
                if (checkPayloadType(ImageSendCommand.class, bleOperation)) {
                    this.gatt.executeOperation((ImageSendCommand) bleOperation, this);
                    return;
                }
                return;
        }
    }

    /**
     * Stale entries are removed first. The first WAITING operation anywhere in the queue is then
     * started, not necessarily the head. If none is waiting, nothing starts and the state is left
     * unchanged. Only an empty queue switches the executor to IDLE here.
     */
    private void executeNext() {
        synchronized (this.queue) {
            sanitizeQueue();
            if (!this.queue.isEmpty()) {
                if (this.queue.get(0).getState() == BleOperation.OperationState.PROCESSING) {
                    return;
                }
                Iterator<BleOperation> it = this.queue.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    BleOperation next = it.next();
                    if (next.getState() == BleOperation.OperationState.WAITING) {
                        startOperation(next);
                        break;
                    }
                }
                if (this.queue.size() == 0) {
                    setExecutorState(ExecutorState.IDLE);
                }
                return;
            }
            Log.d(LOG_TAG, "Queue empty, nothing to execute");
            setExecutorState(ExecutorState.IDLE);
        }
    }

    /**
     * This locks the executor object, not the queue, so reading or writing the flag never waits on
     * the list lock.
     */
    private synchronized ExecutorState getExecutorState() {
        return this.executorState;
    }

    /**
     * The check compares classes exactly, so an instance of a subclass of WriteCommand fails it
     * for COMMAND_SEND just as an unrelated class would.
     */
    private boolean checkPayloadType(Class cls, BleOperation bleOperation) {
        if (cls.equals(bleOperation.getClass())) {
            return true;
        }
        Log.e(LOG_TAG, "Wrong payload for operation " + bleOperation.getOperationType() + ". Required " + cls.getSimpleName());
        bleOperation.setState(BleOperation.OperationState.ERROR);
        onOperationComplete(bleOperation);
        return false;
    }

    /**
     * Declared to throw Exception so that it can serve as the RxJava Action run by the completion
     * timer. IDLE is set before executeNext so that the next startOperation's RUNNING is the last
     * value written. In the reverse order, the executor would read IDLE while an operation runs
     * and executeIfIdle could start a second one.
     */
    private void finishOperation(BleOperation bleOperation) throws Exception {
        synchronized (this.queue) {
            removeFromQueue(bleOperation);
            logQueueStatus();
            setExecutorState(ExecutorState.IDLE);
            executeNext();
        }
    }

    /**
     * It is called from scheduleOperation while the queue lock is already held, so the check and
     * the start happen under that lock.
     */
    private void executeIfIdle() {
        if (getExecutorState() == ExecutorState.IDLE) {
            executeNext();
        }
    }

    /**
     * The isEmpty test runs outside the lock and only chooses the shorter message. The loop builds
     * a string like TYPE[STATE] -> TYPE[STATE] -> and the delete then removes the last arrow.
     */
    private void logQueueStatus() {
        if (this.queue.isEmpty()) {
            Log.d(LOG_TAG, "Queue status: empty");
            return;
        }
        StringBuilder sb = new StringBuilder();
        synchronized (this.queue) {
            Iterator<BleOperation> it = this.queue.iterator();
            while (it.hasNext()) {
                BleOperation next = it.next();
                sb.append(next.getOperationType());
                sb.append("[");
                sb.append(next.getState());
                sb.append("]");
                sb.append(" -> ");
            }
        }
        if (sb.length() > 0) {
            sb.delete(sb.lastIndexOf(" -> "), sb.length() - 1);
        }
        Log.d(LOG_TAG, "Queue status: " + sb.toString());
    }

    /**
     * List.remove drops the first element equal to the argument, and does nothing if it is absent,
     * for example after clearQueue has emptied the list.
     */
    private void removeFromQueue(BleOperation bleOperation) {
        synchronized (this.queue) {
            try {
                Log.d(LOG_TAG, "Remove from queue: " + bleOperation.getOperationType());
                this.queue.remove(bleOperation);
            } catch (Exception unused) {
                Log.e(LOG_TAG, "Couldn't remove operation from queue. Most probably queue was cleaned.");
            }
        }
    }

    // Drops operations that were created more than 10 seconds ago
    private void sanitizeQueue() {
        // This runs on every enqueue and every executeNext, so stale entries are gone before
        // duplicates are checked or the next operation is chosen.
        synchronized (this.queue) {
            try {
                Log.d(LOG_TAG, "Queue items: " + this.queue.size());
                Iterator<BleOperation> it = this.queue.iterator();
                while (it.hasNext()) {
                    // Age counts from creation, not from start, but a PROCESSING operation is
                    // kept. For example, a waiting one created at 0 is removed when checked at 10 001 ms.
                    BleOperation next = it.next();
                    if (next.getState() != BleOperation.OperationState.PROCESSING && System.currentTimeMillis() - next.getTimestamp() > 10000) {
                        it.remove();
                    }
                }
            } catch (ConcurrentModificationException e) {
                Log.e(LOG_TAG, "Sanitize failed: " + e.getMessage());
            }
        }
    }

    /**
     * Setting the current value again returns early, so the log shows only real transitions.
     */
    private synchronized void setExecutorState(ExecutorState executorState) {
        if (this.executorState == executorState) {
            return;
        }
        Log.d(LOG_TAG, "Executor state change: " + this.executorState + " -> " + executorState);
        this.executorState = executorState;
    }

    /**
     * Example: a finished COMMAND_SEND waits 1000 ms before finishOperation removes it.
     * IMAGE_SEND, with 0 ms, still goes through the timer, so its removal always happens
     * asynchronously on the main thread. The Disposable is discarded, so clearQueue cannot stop a
     * pending finish. A null operation is only logged, which leaves the executor RUNNING.
     */
    @Override
    @SuppressLint({"CheckResult"})
    public void onOperationComplete(final BleOperation bleOperation) {
        if (bleOperation != null) {
            Log.d(LOG_TAG, "Execution time " + (System.currentTimeMillis() - bleOperation.getTimestamp()) + " millis" + (" for " + bleOperation + " [" + bleOperation.getClass().getSimpleName() + "] with status: " + bleOperation.getState()));
            if (bleOperation.getOperationType().getDelayMillis() > 0) {
                Log.d(LOG_TAG, "Applying delay of " + bleOperation.getOperationType().getDelayMillis() + " millis after " + bleOperation.getOperationType());
            }
            Completable.timer(bleOperation.getOperationType().getDelayMillis(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> finishOperation(bleOperation), Throwable::printStackTrace);
            return;
        }
        Log.d(LOG_TAG, "operation NULL !!!!!!");
    }

    @Override
    public void onReset() {
        clearQueue();
    }

    /**
     * The order matters. Stale operations go first, then waiting operations the new one can
     * cancel, then scheduling. Because of this, a COMMAND_CANCEL clears queued sends before it
     * either cancels a running send or is queued itself. A ConcurrentModificationException from
     * any step is logged, and the operation is then not queued.
     */
    public void enqueue(BleOperation bleOperation) {
        try {
            Log.d(LOG_TAG, "Adding new operation to the queue: " + bleOperation.getOperationType() + " [" + bleOperation.getClass().getSimpleName() + "]");
            sanitizeQueue();
            removeCancelableWaiting(bleOperation);
            scheduleOperation(bleOperation);
            logQueueStatus();
        } catch (ConcurrentModificationException e) {
            Log.e(LOG_TAG, "Failed adding operation to the queue: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public DeviceType getConnectionState() {
        return this.gatt.getChipType();
    }

    /**
     * This takes no lock and does not touch the queue, so it can be called while operations are
     * running.
     */
    public int getConnectionCount() {
        return this.gatt.getMtu();
    }

    /**
     * Every entry is dropped, including a running head, without any cancel call. The state is set
     * to IDLE, so the next enqueue starts work at once.
     */
    public void clearQueue() {
        Log.d(LOG_TAG, "Resetting queue");
        synchronized (this.queue) {
            this.queue.clear();
            setExecutorState(ExecutorState.IDLE);
        }
    }

    /**
     * Scan results and client events come out as one stream. The two field streams are read each
     * time this is called.
     */
    public Observable<OperationResult> observeResults() {
        return this.bleManager.scanResults.mergeWith(this.gatt.events);
    }
}
