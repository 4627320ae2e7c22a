/*
 * Runs queued BLE operations against one GATT connection and reports each outcome in two ways: as
 * a state set on the current operation plus a listener callback, and as OperationResult items on
 * the public events subject. executeOperation records the operation and listener weakly, marks it
 * PROCESSING and dispatches to a handler. Each handler either fails at once or starts a GATT
 * request, and the matching BluetoothGattCallback method later reports DONE or ERROR through
 * notifyOperationState. Writes go through a bounded queue that is drained one item per write
 * callback and started by a synthetic status of -1. Sends need writeCharacteristic, which only
 * configureCharacteristics sets, so NOTIFICATION_ENABLE must follow service discovery and precede
 * them. A disconnect, whether from GATT or from the adapter turning off, resets the state machine,
 * calls the listener's onReset and closes the GATT.
 */
package app.ble2;

import app.ble.BleScanner;
import app.ble.ClientState;
import app.ble.ClientStateMachine;
import app.ble.DeviceType;
import app.ble.adapter.AdapterState;
import app.ble.adapter.AdapterStateObserver;
import app.ble.command.CharacteristicUuids;
import app.ble.command.CommandPayload;
import app.ble.command.ConnectCommand;
import app.ble.command.ConnectPayload;
import app.ble.command.ImagePayload;
import app.ble.command.ImageSendCommand;
import app.ble.command.MtuChangeCommand;
import app.ble.command.MtuValue;
import app.ble.command.NotificationEnableCommand;
import app.ble.command.WriteCommand;
import app.ble.queue.AckResult;
import app.ble.queue.BleOperation;
import app.ble.queue.OperationCallback;
import app.ble.queue.OperationResult;
import app.ble3.BleMessageUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Single Bluetooth connection to a device that can be associated with an operation.
 */
public class BleClient {

    private static final String TAG = "l";

    /**
     * Public stream of acknowledgements, device data and merged messages; as a PublishSubject it
     * delivers only to subscribers present at emission time, so results emitted before someone
     * subscribes are lost to them.
     */
    public final PublishSubject<OperationResult> events = PublishSubject.create();
    /**
     * Held weakly: once the operation is otherwise unreachable, get() returns null and
     * notifyOperationState skips reporting entirely, including the listener call.
     */
    private WeakReference<BleOperation> currentOperation;
    /**
     * Also weak; when it has been collected, state is still set on the operation but neither
     * onOperationComplete nor onReset is called.
     */
    private WeakReference<OperationCallback> operationListener;
    private Context context;
    /**
     * Non-null from connectDevice until closeGatt; most handlers test it and report ERROR when it
     * is null.
     */
    private BluetoothGatt gatt;
    private BleScanner deviceRegistry;
    private BluetoothDevice device;
    /**
     * Set by configureCharacteristics when the found characteristic supports NOTIFY; the delayed
     * enable methods read this field when their timer fires, not when it is scheduled.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Target of every queued write; assigned only for a characteristic that supports write without
     * response.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * The open merge window for split notifications; while it is not disposed, LEFTOVER parts are
     * fed into it instead of being emitted on their own.
     */
    private Disposable pendingSubscription;
    /**
     * One-second delay between the GATT link coming up and reporting CONNECTED; onDisconnected
     * disposes it so a link lost within that second never reports DONE for the connect.
     */
    private Disposable connectReadyTimer;
    /**
     * Holds up to 512 pending writes; after a -1 kick, a queue that is still full is discarded and
     * the operation fails.
     */
    private final BoundedQueue<PendingWrite> writeQueue = new BoundedQueue<PendingWrite>(512);
    /**
     * Starts at 20 and changes only on a successful onMtuChanged; nothing in this class uses it
     * for splitting data.
     */
    private int mtu = 20;
    /**
     * CYPRESS until configureCharacteristics detects a chip; it selects how notification text is
     * decoded and which image send path executeOperation uses.
     */
    private DeviceType chipType = DeviceType.CYPRESS;

    public DeviceType getChipType() {
        return chipType;
    }

    /**
     * True from an accepted writeCharacteristic call until the queue drains or fails; the -1 kick
     * starts a write only when this is false, so items pushed during a drain are simply appended
     * and picked up by later success callbacks.
     */
    private boolean writeInProgress = false;

    private final ClientStateMachine connectionState;
    private final AdapterStateObserver bluetoothStateSource;

    public BleClient(Context context,
              BleScanner deviceRegistry,
              ClientStateMachine connectionState,
              AdapterStateObserver bluetoothStateSource) {
        this.deviceRegistry = deviceRegistry;
        this.context = context;
        this.connectionState = connectionState;
        this.bluetoothStateSource = bluetoothStateSource;

        // Adapter-off handling is wired only on API 24 and later; on older levels a disconnect is
        // seen only through onConnectionStateChange, and the subscription is never disposed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bluetoothStateSource.getStateChanges()
                    .subscribe(this::onAdapterStateChanged, Throwable::printStackTrace);
        }
    }

    @SuppressLint("MissingPermission")
    private synchronized void closeGatt() {
        Log.d(TAG, "Close GATT client");
        writeQueue.clear();
        writeInProgress = false;
        device = null;
        if (gatt != null) {
            gatt.disconnect();
        }
        if (gatt != null) {
            try {
                gatt.close();
            } catch (Exception e) {
                // do nothing
            }
        }
        gatt = null;
    }

    /**
     * Receives every GATT event for this client and reports through notifyOperationState against
     * whatever operation is current when the event arrives.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        private static boolean isNonEmpty(List list) throws Exception {
            return list != null && !list.isEmpty();
        }

        // Final step of a merge window: the merged result goes through
        // BleMessageUtils.splitMessage, is emitted, and the window is disposed, so only the first
        // non-empty 500 ms buffer is ever emitted per HEAD.
        private void emitAndDispose(OperationResult concatenatedMessage) throws Exception {
            BleMessageUtils.splitMessage(concatenatedMessage);
            events.onNext(concatenatedMessage);
            pendingSubscription.dispose();
        }

        private static void logError(Throwable e) throws Exception {
            Log.e(TAG, "Concatenation failed: " + e.getMessage());
            e.printStackTrace();

        }

        // Acts only on newState and ignores status; intermediate states such as connecting or
        // disconnecting are ignored.
        @Override
        @SuppressLint({"CheckResult", "MissingPermission"})
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(TAG, "Connected to GATT server.");
                gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);

                // CONNECTED and DONE are reported only after this 1000 ms timer fires on the main
                // thread; a disconnect inside that second cancels it and the listener gets onReset
                // instead.
                connectReadyTimer = Completable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onConnectReady, Throwable::printStackTrace);

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                onDisconnected();
            }
        }

        private void onConnectReady() throws Exception {
            connectionState.updateState(ClientState.CONNECTED);
            notifyOperationState(BleOperation.OperationState.DONE);
        }

        // The stored value is the one the stack reports, which can be below the request; for
        // example, a request for 247 answered with 185 leaves mtu at 185 and still reports OK and
        // DONE.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "MTU changed from " + BleClient.this.mtu + " to " + mtu + " with status=" + status);
                BleClient.this.mtu = mtu;
                events.onNext(new OperationResult(OperationResult.ResultType.MTU_CHANGE_RESULT, new AckResult(AckResult.AckStatus.OK)));
                notifyOperationState(BleOperation.OperationState.DONE);
            } else {
                Log.w(TAG, "MTU change error error: " + status);
                events.onNext(new OperationResult(OperationResult.ResultType.MTU_CHANGE_RESULT, new AckResult(AckResult.AckStatus.NOK)));
                notifyOperationState(BleOperation.OperationState.ERROR);
            }

        }

        // Completes a SERVICE_DISCOVER started by handleServiceDiscovery; any status other than
        // success yields NOK and ERROR.
        @Override
        // New services discovered
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "GATT Services discovered");
                events.onNext(new OperationResult(OperationResult.ResultType.SERVICE_DISCOVERY_RESULT, new AckResult(AckResult.AckStatus.OK)));
                notifyOperationState(BleOperation.OperationState.DONE);
            } else {
                Log.w(TAG, "GATT Services discovery error: " + status);
                events.onNext(new OperationResult(OperationResult.ResultType.SERVICE_DISCOVERY_RESULT, new AckResult(AckResult.AckStatus.NOK)));
                notifyOperationState(BleOperation.OperationState.ERROR);
            }
        }

        // Reassembles device notifications. During IMAGE_SEND only HEAD parts are forwarded, after
        // fixImageTransferMessage, and LEFTOVER parts are dropped. Otherwise a HEAD opens a 500 ms
        // window into which following LEFTOVER parts are merged. A message type other than HEAD or
        // LEFTOVER produces no event.
        @Override
        // Data received from device
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.d(TAG, "On Characteristic Changed. bleType = " + chipType.toString());
            String data = BleMessageUtils.extractText(characteristic, chipType);
            BleMessageUtils.MessageType messageType = BleMessageUtils.classifyMessage(characteristic, chipType);

            if (currentOperation != null &&
                    currentOperation.get() != null &&
                    currentOperation.get().getOperationType() == BleOperation.OperationType.IMAGE_SEND) {

                if (messageType == BleMessageUtils.MessageType.HEAD) {
                    // A new HEAD cancels any window still open, so the parts buffered in it are
                    // discarded and never emitted.
                    if (pendingSubscription != null && !pendingSubscription.isDisposed()) {
                        pendingSubscription.dispose();
                    }
                    OperationResult op = new OperationResult(OperationResult.ResultType.DEVICE_DATA, new BleMessage(data, chipType));
                    BleMessageUtils.fixImageTransferMessage(op);
                    events.onNext(op);
                }
                // Returning here keeps image-transfer notifications out of the merge path below.
                return;

            } else {

                if (messageType == BleMessageUtils.MessageType.HEAD) {
                    if (pendingSubscription != null && !pendingSubscription.isDisposed()) {
                        // kill subscription if new msg established a new one...
                        pendingSubscription.dispose();
                    }

                    // A HEAD whose raw value is exactly 20 bytes is emitted at once with no merge
                    // window; any other length opens one.
                    if (characteristic.getValue().length == 20) {
                        events.onNext(new OperationResult(OperationResult.ResultType.DEVICE_DATA, new BleMessage(data, chipType)));
                        return;
                    }

                    // buffer emits a list every 500 ms, empty lists are filtered out, and the
                    // first non-empty list is merged and emitted, after which emitAndDispose ends
                    // the window. For example, a HEAD at 0 ms and LEFTOVERs at 120 ms and 300 ms
                    // become one merged message near 500 ms, while a LEFTOVER at 650 ms finds the
                    // window disposed and is emitted alone.
                    pendingSubscription = secondaryEvents // subscribe to secondary events queue
                            .buffer(500, TimeUnit.MILLISECONDS) // wait for window in which new msg should arrive
                            .filter(list -> isNonEmpty(list)) // check if list includes at least one new msg
                            .map(BleMessageUtils::mergeSplitMessages) // if true merge messages
                            .subscribe(this::emitAndDispose, e -> logError(e)); // output merged message

                    // Pushed only after the subscription above exists, because a PublishSubject
                    // drops items that arrive with no subscriber.
                    secondaryEvents.onNext(new OperationResult(OperationResult.ResultType.DEVICE_DATA, new BleMessage(data, chipType)));

                } else if (messageType == BleMessageUtils.MessageType.LEFTOVER) {
                    if (pendingSubscription != null && !pendingSubscription.isDisposed()) {
                        secondaryEvents.onNext(new OperationResult(OperationResult.ResultType.DEVICE_DATA, new BleMessage(data, chipType)));

                    } else {
                        OperationResult op = new OperationResult(OperationResult.ResultType.DEVICE_DATA, new BleMessage(data, chipType));
                        BleMessageUtils.splitMessage(op);
                        events.onNext(op);
                    }

                }
            }
        }

        // Reads come from configureCharacteristics; a successful read emits its text as
        // DEVICE_DATA but changes no operation state, and a failed read emits nothing.
        @Override
        // Result of a characteristic read operation
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            Log.d(TAG, "On Characteristic Read status: " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                String data = BleMessageUtils.extractText(characteristic, chipType);
                events.onNext(new OperationResult(OperationResult.ResultType.DEVICE_DATA, new BleMessage(data, chipType)));
            }
        }

        // Serves three callers: real write completions from the stack (GATT_SUCCESS or a failure
        // status), and the synthetic status -1 that the send handlers use to start draining. The
        // lock is the callback object itself.
        @SuppressLint("MissingPermission")
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.d(TAG, "On Characteristic Write with status: " + status);

            synchronized (this) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // An empty queue on success means the last queued item was acknowledged, so
                    // the send operation is reported DONE.
                    if (writeQueue.isEmpty()) {// check queue emptiness to verify that everything has been written
                        writeInProgress = false;
                        notifyOperationState(BleOperation.OperationState.DONE);
                        return;
                    } else {
                        // The item is popped only after the stack accepts the write, so the queue
                        // holds just the items not yet handed over; each entry's saved bytes are
                        // set back onto its characteristic because entries can share one
                        // characteristic object.
                        PendingWrite pendingWrite = writeQueue.peek(); // get data from queue
                        byte[] data = pendingWrite.data;
                        if (data.length > 160) {// if we need to slice the msg
                            pendingWrite.characteristic.setValue(data);
                            writeInProgress = true;
                            if (gatt.writeCharacteristic(pendingWrite.characteristic)) {
                            Log.d(TAG, "writeCharacteristic continue write initInternalState: " + new String(pendingWrite.characteristic.getValue()) + ":success");
                                writeQueue.pop();
                                Log.d(TAG, "Size after pop: " + writeQueue.size());
                            } else {
                                writeInProgress = false;
                                Log.d(TAG, "writeCharacteristic continue write initInternalState 1: " + new String(pendingWrite.characteristic.getValue()) + ":failure");
                                notifyOperationState(BleOperation.OperationState.ERROR);
                            }
                        } else {
                            pendingWrite.characteristic.setValue(data);
                            writeInProgress = true;
                            if (gatt.writeCharacteristic(pendingWrite.characteristic)) {
                                writeQueue.pop();
                                Log.d(TAG, "Size after pop: " + writeQueue.size());
                            } else {
                                writeInProgress = false;
                                Log.d(TAG, "writeCharacteristic continue write initInternalState 2: " + new String(pendingWrite.characteristic.getValue()) + ":failure");
                                notifyOperationState(BleOperation.OperationState.ERROR);
                            }
                        }
                    }
                } else if (status == -1) {
                    if (!writeQueue.isEmpty()) {
                        if (!writeInProgress) {
                            Log.d(TAG, "Buffer size: " + writeQueue.size());
                            writeInProgress = true;
                            PendingWrite pendingWrite = writeQueue.peek(); // get data from queue
                            byte[] data = pendingWrite.data;
                            if (data.length > 160) {// if we need to slice the msg
                                pendingWrite.characteristic.setValue(data);
                                writeInProgress = true;
                                if (gatt.writeCharacteristic(pendingWrite.characteristic)) {
                                    Log.d(TAG, "writeCharacteristic new write initInternalState: " + new String(pendingWrite.characteristic.getValue()) + ":success");
                                    writeQueue.pop();
                                    Log.d(TAG, "after pop: " + writeQueue.size());
                                } else {
                                    writeInProgress = false;
                                    Log.d(TAG, "writeCharacteristic new write initInternalState 1: " + new String(pendingWrite.characteristic.getValue()) + ":failure");
                                    notifyOperationState(BleOperation.OperationState.ERROR);
                                }
                            } else {
                                pendingWrite.characteristic.setValue(data);
                                writeInProgress = true;
                                if (gatt.writeCharacteristic(pendingWrite.characteristic)) {
                                    writeQueue.pop();
                                    Log.d(TAG, "Size after pop: " + writeQueue.size());
                                } else {
                                    writeInProgress = false;
                                    Log.d(TAG, "writeCharacteristic new write initInternalState 2: " + new String(pendingWrite.characteristic.getValue()) + ":failure");
                                    notifyOperationState(BleOperation.OperationState.ERROR);
                                }
                            }
                        }

                    }
                    // Checked after any kick, including one that found a write already in
                    // progress: a queue still at its 512 capacity is discarded and the operation
                    // fails.
                    if (writeQueue.isFull()) { // retry only queue is full
                        writeQueue.clear();
                        writeInProgress = false;
                        notifyOperationState(BleOperation.OperationState.ERROR);
                    }
                } else {
                    // Any other status discards all remaining writes and fails the current
                    // operation.
                    writeQueue.clear();// flush queue and return error
                    writeInProgress = false;
                    Log.d(TAG, "onCharacteristicWrite fail:" + new String(characteristic.getValue()) + " status: " + status);
                    notifyOperationState(BleOperation.OperationState.ERROR);
                }
            }
        }
    };

    /**
     * Setup operations are cancelled by disconnecting, and their outcome arrives later through
     * onDisconnected and onReset, or at once as ERROR when there is no GATT. Send operations drop
     * their queued writes and report ERROR on whichever operation is current. DISCONNECT and any
     * other type are left alone.
     */
    public void cancelOperation(BleOperation bleOperation, OperationCallback completionListener) {
            switch (bleOperation.getOperationType()) {
                case CONNECT:
                case SERVICE_DISCOVER:
                case MTU_CHANGE:
                case NOTIFICATION_ENABLE:
                    writeQueue.clear();
                    disconnectDevice();
                    break;
                case COMMAND_SEND:
                case COMMAND_SEND_IMAGE:
                case IMAGE_SEND:
                    writeQueue.clear();
                    notifyOperationState(BleOperation.OperationState.ERROR);
                    break;
                default:
                    break;
            }
    }


    /**
     * Replaces the current operation and listener before dispatching, so a callback that arrives
     * late for an earlier operation is attributed to this one.
     */
    public void executeOperation(BleOperation bleOperation, OperationCallback completionListener) {
        currentOperation = new WeakReference<>(bleOperation);
        operationListener = new WeakReference<>(completionListener);
        // Set before dispatch because several handlers report DONE or ERROR synchronously, and
        // that state must not be overwritten afterwards.
        bleOperation.setState(BleOperation.OperationState.PROCESSING);

        switch (bleOperation.getOperationType()) {
            case CONNECT:
                handleConnect((ConnectCommand) bleOperation);
                break;
            case DISCONNECT:
                // A successful disconnect completes through onConnectionStateChange, which leads
                // to onReset rather than a DONE state; only a missing GATT reports ERROR here.
                disconnectDevice();
                break;
            case SERVICE_DISCOVER:
                handleServiceDiscovery();
                break;
            case MTU_CHANGE:
                handleMtuChange((MtuChangeCommand) bleOperation);
                break;
            case NOTIFICATION_ENABLE:
                handleNotificationEnable((NotificationEnableCommand) bleOperation);
                break;
            case COMMAND_SEND:
                handleCommandSend((WriteCommand) bleOperation);
                break;
            case COMMAND_SEND_IMAGE:
                handleCommandSend((WriteCommand) bleOperation);
                break;
            case IMAGE_SEND:
                // These chip types send only the chunks from startIndex up to endIndex; any other
                // type sends every chunk.
                if (chipType == DeviceType.RF_STAR
                        || chipType == DeviceType.CYPRESS
                        || chipType == DeviceType.ESP32
                ) {
                    handleImageSliceSend((ImageSendCommand) bleOperation);
                } else {
                    handleImageSend((ImageSendCommand) bleOperation);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Preconditions are a live current operation, a connection state listed as valid for its type,
     * an open GATT and a chosen writeCharacteristic; when any of them fails, a NOK DEVICE_DATA
     * event is emitted and the operation fails.
     */
    private void handleCommandSend(WriteCommand bleOperation) {
        Log.d(TAG, "Start sending command");
        if (currentOperation != null &&
                currentOperation.get() != null &&
                currentOperation.get().getOperationType().getValidStates().contains(connectionState.getState()) &&
                gatt != null &&
                writeCharacteristic != null) {

            CommandPayload commandPayload = bleOperation.getPayload();
            if (commandPayload == null) {
                Log.w(TAG, "Command payload not provided");
                events.onNext(new OperationResult(OperationResult.ResultType.DEVICE_DATA, new AckResult(AckResult.AckStatus.NOK)));
                notifyOperationState(BleOperation.OperationState.ERROR);
                return;
            }
            // setValue returns false when the characteristic rejects the value; this is reported
            // like a missing payload.
            if (!writeCharacteristic.setValue(commandPayload.getBytes())) {
                Log.w(TAG, "setValue failed in getCommandPayloadAndSendData");
                events.onNext(new OperationResult(OperationResult.ResultType.DEVICE_DATA, new AckResult(AckResult.AckStatus.NOK)));
                notifyOperationState(BleOperation.OperationState.ERROR);
                return;
            }
            writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            // The bytes are copied into the queue entry at push time; the write itself starts with
            // the -1 kick and DONE comes from the write callback once the queue is empty.
            writeQueue.push(new PendingWrite(writeCharacteristic, writeCharacteristic.getValue()));
            // -1 starts writing the queue when no write is in progress
            gattCallback.onCharacteristicWrite(gatt, null, -1);

        } else {
            Log.w(TAG, "Command send conditions not satisfied");
            events.onNext(new OperationResult(OperationResult.ResultType.DEVICE_DATA, new AckResult(AckResult.AckStatus.NOK)));
            notifyOperationState(BleOperation.OperationState.ERROR);
        }
    }

    /**
     * Queues every chunk in order before a single kick; for 3 chunks the kick writes chunk 0, the
     * next two success callbacks write chunks 1 and 2, and the fourth finds the queue empty and
     * reports DONE.
     */
    private void handleImageSend(ImageSendCommand bleOperation) {
        Log.d(TAG, "Start sending image");
        if (currentOperation != null &&
                currentOperation.get() != null &&
                currentOperation.get().getOperationType().getValidStates().contains(connectionState.getState()) &&
                gatt != null &&
                writeCharacteristic != null) {

            ImagePayload imagePayload = bleOperation.getPayload();
            if (imagePayload == null || imagePayload.getChunks() == null || imagePayload.getChunks().length == 0) {
                Log.w(TAG, "Image payload not provided");
                events.onNext(new OperationResult(OperationResult.ResultType.DEVICE_DATA, new AckResult(AckResult.AckStatus.NOK)));
                notifyOperationState(BleOperation.OperationState.ERROR);
                return;
            }

            int imageIdx = 0;
            for (int chunkIdx = 0; chunkIdx < imagePayload.getChunks().length; chunkIdx++) {
                if (imageIdx < imagePayload.getChunks().length) {
                    writeCharacteristic.setValue(imagePayload.getChunks()[imageIdx]);
                    writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    writeQueue.push(new PendingWrite(writeCharacteristic, writeCharacteristic.getValue()));
                    imageIdx += 1;
                }
            }

            gattCallback.onCharacteristicWrite(gatt, null, -1);
        } else {
            Log.w(TAG, "Image send conditions not satisfied");
            events.onNext(new OperationResult(OperationResult.ResultType.DEVICE_DATA, new AckResult(AckResult.AckStatus.NOK)));
            notifyOperationState(BleOperation.OperationState.ERROR);
        }
    }


    /**
     * Same preconditions and payload checks as handleImageSend, but only a range of chunks is
     * queued, with endIndex exclusive.
     */
    private void handleImageSliceSend(ImageSendCommand bleOperation) {
        Log.d(TAG, "Start sending image slices");
        if (currentOperation != null &&
                currentOperation.get() != null &&
                currentOperation.get().getOperationType().getValidStates().contains(connectionState.getState()) &&
                gatt != null &&
                writeCharacteristic != null) {

            ImagePayload imagePayload = bleOperation.getPayload();
            if (imagePayload == null || imagePayload.getChunks() == null || imagePayload.getChunks().length == 0) {
                Log.w(TAG, "Image payload not provided");
                events.onNext(new OperationResult(OperationResult.ResultType.DEVICE_DATA, new AckResult(AckResult.AckStatus.NOK)));
                notifyOperationState(BleOperation.OperationState.ERROR);
                return;
            }


            int imageIdx = imagePayload.getStartIndex();

            // imageIdx counts the queued chunks from startIndex and stops the loop at the array
            // end; with startIndex 10, endIndex 20 and 15 chunks, chunks 10 to 14 are queued and
            // the loop stops adding at 15.
            for (int chunkIdx = imagePayload.getStartIndex(); chunkIdx < imagePayload.getEndIndex(); chunkIdx++) {
                if (imageIdx < imagePayload.getChunks().length) {
                    writeCharacteristic.setValue(imagePayload.getChunks()[chunkIdx]);
                    writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    writeQueue.push(new PendingWrite(writeCharacteristic, writeCharacteristic.getValue()));
                    imageIdx += 1;
                }
            }

            gattCallback.onCharacteristicWrite(gatt, null, -1);
        } else {
            Log.w(TAG, "Image send conditions not satisfied");
            events.onNext(new OperationResult(OperationResult.ResultType.DEVICE_DATA, new AckResult(AckResult.AckStatus.NOK)));
            notifyOperationState(BleOperation.OperationState.ERROR);
        }
    }

    /**
     * Only starts the request; the outcome arrives in onMtuChanged, except when requestMtu is
     * refused at once.
     */
    private void handleMtuChange(MtuChangeCommand bleOperation) {
        Log.d(TAG, "Start MTU change");
        if (currentOperation.get().getOperationType().getValidStates().contains(connectionState.getState()) &&
                gatt != null) {

            MtuValue mtuValue = bleOperation.getPayload();
            if (mtuValue == null) {
                Log.w(TAG, "MTU value not provided");
                events.onNext(new OperationResult(OperationResult.ResultType.MTU_CHANGE_RESULT, new AckResult(AckResult.AckStatus.NOK)));
                notifyOperationState(BleOperation.OperationState.ERROR);
                return;
            }

            requestMtu(mtuValue.getValue());
        } else {
            Log.w(TAG, "Mtu change conditions not satisfied");
            events.onNext(new OperationResult(OperationResult.ResultType.MTU_CHANGE_RESULT, new AckResult(AckResult.AckStatus.NOK)));
            notifyOperationState(BleOperation.OperationState.ERROR);
        }
    }

    /**
     * Bind to the remote device given in the command payload
     */
    private void handleConnect(ConnectCommand bleOperation) {
        // Failures here set ERROR only and emit no NOK event; a new connection reports DONE later,
        // from the connect-ready timer.
        Log.d(TAG, "Start device connection");
        if (currentOperation != null && currentOperation.get() != null) {
            if (!currentOperation.get().getOperationType().getValidStates().contains(connectionState.getState())) {
                Log.w(TAG, "Ble connection conditions not satisfied");
                notifyOperationState(BleOperation.OperationState.ERROR);
                return;
            }

            ConnectPayload connectPayload = bleOperation.getPayload();
            if (connectPayload == null || connectPayload.getDevice() == null) {
                Log.w(TAG, "Device not provided");
                notifyOperationState(BleOperation.OperationState.ERROR);
                return;
            }

            // Connected here means this client already holds a connected GATT for the device, so
            // only then is DONE reported without a new GATT connection.
            if (!isDeviceConnected(connectPayload.getDevice())) {
                connectDevice(connectPayload.getDevice());
            } else {
                Log.d(TAG, "Device already connected");
                notifyOperationState(BleOperation.OperationState.DONE);
            }

        } else {
            Log.w(TAG, "Invalid currentOperation");
            notifyOperationState(BleOperation.OperationState.ERROR);
        }
    }

    private boolean isDeviceConnected(BluetoothDevice bluetoothDevice) {
        // All three must hold: an open GATT, the same device (BluetoothDevice equality compares
        // addresses) and a CONNECTED state, so a GATT that is still connecting leads to
        // connectDevice again.
        return gatt != null && bluetoothDevice.equals(device)
                && ClientState.CONNECTED.equals(connectionState.getState());
    }

    /**
     * On success, OK and DONE come from the 1.5 s timer scheduled by configureCharacteristics; an
     * exception is normally thrown before that timer is scheduled, so only NOK and ERROR are
     * reported.
     */
    private void handleNotificationEnable(NotificationEnableCommand bleOperation) {
        Log.d(TAG, "Start notification enable");
        if (currentOperation.get().getOperationType().getValidStates().contains(connectionState.getState()) &&
                gatt != null) {
            CharacteristicUuids payload = bleOperation.getPayload();
            if (payload == null) {
                Log.w(TAG, "Notification characteristic value not provided");
                events.onNext(new OperationResult(OperationResult.ResultType.NOTIFICATION_ENABLE_RESULT, new AckResult(AckResult.AckStatus.NOK)));
                notifyOperationState(BleOperation.OperationState.ERROR);
                return;
            }
            try{
                configureCharacteristics(payload);
            } catch (Exception e) {
                Log.w(TAG, "Notification characteristic value not provided. Error: " + e.getMessage());
                events.onNext(new OperationResult(OperationResult.ResultType.NOTIFICATION_ENABLE_RESULT, new AckResult(AckResult.AckStatus.NOK)));
                notifyOperationState(BleOperation.OperationState.ERROR);
            }
            Log.w(TAG, "Notification enable bleType = " + chipType.toString());

        } else {

            Log.w(TAG, "Notification enable conditions not satisfied");
            events.onNext(new OperationResult(OperationResult.ResultType.NOTIFICATION_ENABLE_RESULT, new AckResult(AckResult.AckStatus.NOK)));
            notifyOperationState(BleOperation.OperationState.ERROR);
        }
    }

    /**
     * Run by the 250 ms timers; each reads notifyCharacteristic when it fires, and it does nothing
     * if the GATT was closed in the meantime because setNotificationEnabled returns on a null
     * gatt.
     */
    private void enableEsp32Notification(CharacteristicUuids payload) throws Exception {
        setNotificationEnabled(notifyCharacteristic, payload.getEsp32DescriptorUuid(), payload.getEsp32CharacteristicUuid(), true);
    }

    private void enableCypressNotification(CharacteristicUuids payload) throws Exception {
        setNotificationEnabled(notifyCharacteristic, payload.getCypressDescriptorUuid(), payload.getCypressCharacteristicUuid(), true);
    }

    private void enableRfStarNotification(CharacteristicUuids payload) throws Exception {
        setNotificationEnabled(notifyCharacteristic, payload.getRfStarDescriptorUuid(), payload.getRfStarNotifyCharacteristicUuid(), true);
    }

    /**
     * Reports OK and DONE without checking what configureCharacteristics found; the 1500 ms delay
     * lets the 250 ms notification timers run first.
     */
    private void reportNotificationEnabled() throws Exception {
        events.onNext(new OperationResult(OperationResult.ResultType.NOTIFICATION_ENABLE_RESULT, new AckResult(AckResult.AckStatus.OK)));
        notifyOperationState(BleOperation.OperationState.DONE);
    }

    /**
     * Only OFF is acted on, and it takes the same path as a GATT disconnect, including onReset and
     * closing the GATT; other adapter states are ignored.
     */
    private void onAdapterStateChanged(AdapterState adapterState) throws Exception {
        if (adapterState == AdapterState.OFF) {
            // Bluetooth is off
            Log.d(TAG, "Disconnected from GATT server. [AdapterStateObserver - BroadcastReceiver (user turned off bluetooth)]");
            onDisconnected();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestMtu(int mtu) {
        Log.d(TAG, "Mtu change request");
        boolean result = gatt.requestMtu(mtu);
        if (!result) {
            events.onNext(new OperationResult(OperationResult.ResultType.MTU_CHANGE_RESULT, new AckResult(AckResult.AckStatus.NOK)));
            notifyOperationState(BleOperation.OperationState.ERROR);
        }
    }

    /**
     * Looks up a public no-argument method named refresh on the runtime class by reflection and
     * returns its Boolean result; any exception, such as a missing method or a failed call, is
     * logged and gives false.
     */
    private boolean refreshGatt(BluetoothGatt gatt) {
        try {
            BluetoothGatt localBluetoothGatt = gatt;
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                return bool;
            }
        } catch (Exception localException) {
            Log.d(TAG, "An exception occurred while refreshing device");
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private void handleServiceDiscovery() {
        Log.d(TAG, "Start service discovery");
        if (!currentOperation.get().getOperationType().getValidStates().contains(connectionState.getState()) ||
                gatt == null) {

            Log.w(TAG, "Service discovery conditions not satisfied");
            events.onNext(new OperationResult(OperationResult.ResultType.SERVICE_DISCOVERY_RESULT, new AckResult(AckResult.AckStatus.NOK)));
            notifyOperationState(BleOperation.OperationState.ERROR);
            return;
        }

        if (!gatt.discoverServices()) {
            events.onNext(new OperationResult(OperationResult.ResultType.SERVICE_DISCOVERY_RESULT, new AckResult(AckResult.AckStatus.NOK)));
            notifyOperationState(BleOperation.OperationState.ERROR);
        }
    }

    @SuppressLint("MissingPermission")
    private void setNotificationEnabled(BluetoothGattCharacteristic characteristic,
                                        UUID descriptorUuid, UUID characteristicUuid, boolean enabled) {
        if (gatt == null || characteristic == null || descriptorUuid == null || characteristicUuid == null) {
            return;
        }
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        gatt.setCharacteristicNotification(characteristic, enabled);

        if (!enabled) {
            return;
        }

        if (characteristicUuid.equals(characteristic.getUuid())) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }
    }


    /**
     * Sets the state first so the listener sees the final state in onOperationComplete; if the
     * operation has been collected, neither step happens.
     */
    private void notifyOperationState(BleOperation.OperationState state) {
        if (currentOperation != null && currentOperation.get() != null) {
            currentOperation.get().setState(state);

            if (operationListener != null && operationListener.get() != null) {
                operationListener.get().onOperationComplete(currentOperation.get());
            }
        }
    }

    /**
     * Initiates a connection to the remote device.
     *
     * @param device the remote device
     */
    @SuppressLint("MissingPermission")
    private void connectDevice(BluetoothDevice device) {
        if (gatt != null && this.device != null && device.equals(this.device)) {
            Log.d(TAG, "Trying to use an existing bluetoothGatt for connection.");

            if (gatt.connect()) {
                connectionState.updateState(ClientState.CONNECTING);
            } else {
                connectionState.updateState(ClientState.IDLE);
                notifyOperationState(BleOperation.OperationState.ERROR);
            }
            return;
        }

        // Only the null check matters here; the returned device is not used, and the connection is
        // made with the given device.
        if (deviceRegistry.getRemoteDevice(device.getAddress()) == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            connectionState.updateState(ClientState.IDLE);
            notifyOperationState(BleOperation.OperationState.ERROR);
            return;
        }

        Log.d(TAG, "Trying to create a new connection.");
        // autoConnect is false, so this is a direct connection attempt; all later progress arrives
        // through gattCallback.
        gatt = device.connectGatt(context, false, gattCallback);
        refreshGatt(gatt);   // clears the cached GATT services
        // Recorded so that a later CONNECT for the same device takes the reuse path or is reported
        // as already connected.
        this.device = device;
        connectionState.updateState(ClientState.CONNECTING);
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    @SuppressLint("MissingPermission")
    private void disconnectDevice() {
        Log.d(TAG, "Disconnect from bluetooth device");
        connectionState.updateState(ClientState.DISCONNECTING);
        writeQueue.clear();

        if (deviceRegistry == null || gatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            connectionState.updateState(ClientState.IDLE);
            notifyOperationState(BleOperation.OperationState.ERROR);
            return;
        }

        gatt.disconnect();

    }

    /**
     * Can run from both the GATT callback and the adapter observer; a second call finds gatt
     * already null, and closeGatt tolerates that. The timer is cancelled before the state goes to
     * IDLE so no late CONNECTED follows.
     */
    private void onDisconnected() {
        Log.d(TAG, "Disconnected from GATT server.");
        if (connectReadyTimer != null) {
            connectReadyTimer.dispose();
        }
        connectionState.updateState(ClientState.IDLE);
        if (operationListener != null && operationListener.get() != null) {
            operationListener.get().onReset();
        }
        closeGatt();
    }

    @SuppressLint({"CheckResult", "MissingPermission"})
    private void configureCharacteristics(CharacteristicUuids payload) {
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic esp32Characteristic = service.getCharacteristic(payload.getEsp32CharacteristicUuid());
            BluetoothGattCharacteristic cypressCharacteristic = service.getCharacteristic(payload.getCypressCharacteristicUuid());
            BluetoothGattCharacteristic rfStarNotifyCharacteristic = service.getCharacteristic(payload.getRfStarNotifyCharacteristicUuid());
            BluetoothGattCharacteristic rfStarWriteCharacteristic = service.getCharacteristic(payload.getRfStarWriteCharacteristicUuid());

            if (esp32Characteristic != null) {

                chipType = DeviceType.ESP32;
                int characteristicProperties = esp32Characteristic.getProperties();

                // Before reading, any previously chosen notify characteristic has notifications
                // switched off locally using this payload's UUIDs; the read result arrives as
                // DEVICE_DATA in onCharacteristicRead.
                if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {

                    if (notifyCharacteristic != null) {
                        setNotificationEnabled(notifyCharacteristic, payload.getEsp32DescriptorUuid(), payload.getEsp32CharacteristicUuid(), false);
                        // must disable notification for previous one
                        notifyCharacteristic = null;
                    }
                    gatt.readCharacteristic(esp32Characteristic);
                }

                if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    notifyCharacteristic = esp32Characteristic;

                // The enable runs 250 ms later on the main thread; its subscription is not stored,
                // so a disconnect does not cancel it.
                Completable.timer(250, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> enableEsp32Notification(payload), Throwable::printStackTrace);

                }

                // Without write-without-response support, writeCharacteristic keeps whatever value
                // it had before.
                if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    writeCharacteristic = esp32Characteristic;
                }

                break;

            } else if (cypressCharacteristic != null) {

                chipType = DeviceType.CYPRESS;
                int characteristicProperties = cypressCharacteristic.getProperties();

                // Same steps as the ESP32 branch, using the Cypress UUIDs and chip type.
                if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {

                    if (notifyCharacteristic != null) {
                        setNotificationEnabled(notifyCharacteristic, payload.getCypressDescriptorUuid(), payload.getCypressCharacteristicUuid(), false);
                        // must disable notification for previous one
                        notifyCharacteristic = null;
                    }
                    gatt.readCharacteristic(cypressCharacteristic);
                }

                if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    notifyCharacteristic = cypressCharacteristic;

                Completable.timer(250, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> enableCypressNotification(payload), Throwable::printStackTrace);

                }

                if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    writeCharacteristic = cypressCharacteristic;
                }

                break;

            } else if (rfStarNotifyCharacteristic != null) {

                // Same steps as above, but without a break, so the remaining services are still
                // scanned for RF-Star characteristics.
                chipType = DeviceType.RF_STAR;
                int characteristicProperties = rfStarNotifyCharacteristic.getProperties();

                if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {

                    if (notifyCharacteristic != null) {
                        setNotificationEnabled(notifyCharacteristic, payload.getRfStarDescriptorUuid(), payload.getRfStarNotifyCharacteristicUuid(), false);
                        // must disable notification for previous one
                        notifyCharacteristic = null;
                    }
                    gatt.readCharacteristic(rfStarNotifyCharacteristic);
                }

                if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    notifyCharacteristic = rfStarNotifyCharacteristic;

                    Completable.timer(250, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> enableRfStarNotification(payload), Throwable::printStackTrace);

                }

                if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    writeCharacteristic = rfStarNotifyCharacteristic;
                }

            }

            // Reached only for services with no ESP32 or Cypress match, since those branches break
            // first; the last matching service wins.
            if (rfStarWriteCharacteristic != null) {
                chipType = DeviceType.RF_STAR;
                int characteristicProperties = rfStarWriteCharacteristic.getProperties();

                if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    writeCharacteristic = rfStarWriteCharacteristic;

                }
            }
        }

        // Scheduled after the scan whatever it found, so NOTIFICATION_ENABLE always reports OK
        // here, 1.5 s later, unless the scan threw first.
        Completable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> reportNotificationEnabled(), Throwable::printStackTrace);


    }

    /**
     * The last negotiated value, or 20 if no MTU change has succeeded.
     */
    public int getMtu() {
        return mtu;
    }

    // buffers incoming message parts so they can be merged into one message
    private final PublishSubject<OperationResult> secondaryEvents = PublishSubject.create();
}
