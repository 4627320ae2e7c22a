/*
 * Connects the screens to a BLE component. Each request method first checks Bluetooth availability
 * with isBleReady, then hands a command object to bleManager.configure. The constructor subscribes
 * to the component's event and state streams on the main thread. Results that are not device data
 * go out unchanged on responses. Device text messages are classified by ResponseParser in
 * handleDeviceData and become emissions on sdCardStatus, stepInfo, sendStatus and animationSpeed.
 * The imageSending flag ties sendImage to the branches that cancel or finish a transfer, and
 * startTimeout with cancelTimeout drives the loading stream for the animation speed requests.
 */
package app.viewmodel;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import android.bluetooth.BluetoothDevice;
import android.location.LocationManager;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.ble.BleComponent;
import app.ble.ClientState;
import app.ble.DeviceType;
import app.ble.queue.BleOperation;
import app.ble.queue.OperationResult;
import app.ble2.BleMessage;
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
import app.protocol.BleUuids;
import app.protocol.CommandFactory;
import app.protocol.ResponseParser;
import app.protocol.ScanFilterBuilder;
import app.protocol.SdCardStatus;
import app.scan.ScanConfig;
import app.scan.ScanOperation;

import com.obvira.smartpixelator.domain.model.ExerciseProgress;

import java.util.concurrent.TimeUnit;

/**
 * Holds the BLE session for the screens. Commands go out through bleManager.configure, and device
 * replies come back through getEvents and are fanned out to the public streams below.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BleViewModel extends ViewModel {

    private static final String TAG = BleViewModel.class.getSimpleName();

    private final BleComponent bleManager;
    private final LocationManager locationManager;

    // Prefixes every device log line and gates the exercise-interrupted branch, which only runs
    // when it equals "ExerciseStepsActivity"; it stays empty until setScreenName is called.
    private String screenName = "";

    // Values pushed on sendStatus: SEND for an image send request from the device, SENDING on
    // transfer progress, DONE on completion, CANCELED on any abort or interruption, and
    // UNKNOWN_YET_TBD for device text that no branch matches.
    public enum ImageSendStatus {
        SEND,
        SENDING,
        DONE,
        CANCELED,
        UNKNOWN_YET_TBD
    }

    // The BehaviorSubjects replay their latest value to a new subscriber, so a screen that
    // subscribes late still sees the last SD status, step, send status, speed and loading flag.
    public final BehaviorSubject<SdCardStatus> sdCardStatus = BehaviorSubject.create();
    public final BehaviorSubject<ExerciseProgress> stepInfo = BehaviorSubject.create();
    public final BehaviorSubject<ImageSendStatus> sendStatus = BehaviorSubject.create();
    public final BehaviorSubject<Integer> animationSpeed = BehaviorSubject.create();
    // Receives every state from the component and also the BLE_NOT_AVAILABLE or BLE_DISABLED value
    // that isBleReady pushes when it refuses a command.
    public final PublishSubject<ClientState> bleStatus = PublishSubject.create();
    // Carries every OperationResult whose type is not DEVICE_DATA, for example the outcome of
    // connect, MTU or notification commands.
    public final PublishSubject<OperationResult> responses = PublishSubject.create();
    // True while an animation speed request waits for its reply; set back to false by
    // cancelTimeout or by onTimeout.
    public final BehaviorSubject<Boolean> loading = BehaviorSubject.create();

    // Holds the timer most recently started by startTimeout, which cancelTimeout disposes.
    private Disposable timeoutDisposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    // Set by sendImage and cleared by the done, interrupted and cancel branches; it decides
    // whether a replay or exercise-interrupted message cancels the transfer or acts on the
    // exercise.
    private boolean imageSending;

    // Both subscriptions start here, so device events flow as soon as the view model exists,
    // before any screen subscribes to the public subjects.
    public BleViewModel(BleComponent bleManager, LocationManager locationManager) {
        Log.d(TAG, "Add disposables");

        this.bleManager = bleManager;
        this.locationManager = locationManager;
        observeResponses();
        observeState();
    }

    // Disposing the pending timer stops onTimeout from firing later; loading is set false whether
    // or not a timer was running.
    private void cancelTimeout() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) timeoutDisposable.dispose();
        loading.onNext(false);
    }

    private static void logResponse(OperationResult result) throws Exception {
        Log.d(TAG, "Got response: "+result.getType());
    }

    private static void logResponseError(Throwable error) throws Exception {
        Log.e(TAG, "Ble error: " + error.getMessage());
    }

    private static void logState(ClientState state) throws Exception {
        Log.d(TAG, "Got state "+state);
    }

    private static void logBleError(Throwable error) throws Exception {
        Log.e(TAG, "Ble error: " + error.getMessage());
    }

    // Runs when the timer elapses with no reply; it only clears loading and emits nothing on
    // animationSpeed.
    private void onTimeout() throws Exception {
        loading.onNext(false);
    }

    // Results are observed on the main thread, so every public subject emits there; an error is
    // only logged, and under RxJava rules it also ends this subscription.
    private void observeResponses() {
        disposables.add(
                bleManager.getEvents()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(BleViewModel::logResponse)
                        .subscribe(this::onResponse, BleViewModel::logResponseError)
        );
    }

    // Each component state is forwarded to bleStatus on the main thread; an error ends this
    // subscription after logging.
    private void observeState() {
        disposables.add(
                bleManager.stateObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(BleViewModel::logState)
                        .subscribe(bleStatus::onNext, BleViewModel::logBleError)
        );
    }

    // The text is tested against the parser predicates in a fixed order and only the first match
    // acts, so changing the order changes which branch handles text that fits more than one check.
    // A payload that is not a BleMessage is ignored.
    private void handleDeviceData(OperationResult result) {
        if (result.getType() != OperationResult.ResultType.DEVICE_DATA)
            return;

        if (result.getPayload() instanceof BleMessage) {
            BleMessage message = (BleMessage) result.getPayload();
            String responseText = message.getText();

            Log.d(TAG, screenName+" GOT: "+responseText);


            if (ResponseParser.isSdCardStatus(responseText)) {
                Log.d(TAG, screenName+" GOT: isSdCardStatusData");
                String sdId = ResponseParser.extractSdCardStatus(responseText);
                // A missing id still emits a SdCardStatus built with null, so subscribers learn a
                // status arrived even when no id could be extracted.
                if (sdId != null) {
                    sdCardStatus.onNext(new SdCardStatus(sdId));
                } else {
                    sdCardStatus.onNext(new SdCardStatus(null));
                }
            } else if (ResponseParser.isUserReplayRequest(responseText)) {
                Log.d(TAG, screenName+" GOT: isUserReplayRequest");
                // With no transfer running, the replay request goes to stepInfo as an
                // ExerciseProgress built with true.
                if (imageSending) {
                    // A running image transfer is aborted first
                    this.cancelImageSend();
                    sendStatus.onNext(ImageSendStatus.CANCELED);
                    imageSending = false;
                    bleManager.reset();
                } else {
                    stepInfo.onNext(new ExerciseProgress(true));
                }
            } else if (screenName.compareTo("ExerciseStepsActivity") == 0 && ResponseParser.isUserExerciseInterrupted(responseText)) {
                // On other screens this text skips this branch and can fall through to the final
                // else, which emits UNKNOWN_YET_TBD.
                Log.d(TAG, screenName+" GOT: isUserExerciseInterruptedData");
                if (imageSending) {
                    // A running image transfer is aborted first
                    this.cancelImageSend();
                    sendStatus.onNext(ImageSendStatus.CANCELED);
                    imageSending = false;
                    bleManager.reset();
                } else {
                    // With no transfer running, the device is asked for its position; that reply
                    // comes back through the where-am-I branch below and updates stepInfo.
                    this.requestWhereAmI();
                }
            } else if (ResponseParser.isWhereAmIResult(responseText) ||
                       ResponseParser.isNextStepResult(responseText) ||
                       ResponseParser.isPreviousStepResult(responseText)) {
                Log.d(TAG, screenName+" GOT: isWhereAmIResult || isNextStepResult || isPreviousStepResult");
                // A null parse result is dropped, so stepInfo keeps its previous value.
                ExerciseProgress e = ResponseParser.parseStepProgress(responseText);
                if (e != null) stepInfo.onNext(e);
            } else if (ResponseParser.isImageSendRequest(responseText)) {
                Log.d(TAG, screenName+" GOT: isImageSendRequestResult");
                sendStatus.onNext(ImageSendStatus.SEND);
            } else if (ResponseParser.isImageSendDone(responseText)) {
                Log.d(TAG, screenName+" GOT: isImageSendDoneResult");
                sendStatus.onNext(ImageSendStatus.DONE);
                imageSending = false;
            } else if (ResponseParser.isAnimationSpeedResult(responseText)) {
                Log.d(TAG, screenName+" GOT: isAnimationSpeedResult");
                animationSpeed.onNext(ResponseParser.parseAnimationSpeed(responseText));
                // A speed reply both publishes the value and ends the 4 second loading window
                // started by requestAnimationSpeed.
                cancelTimeout();
            } else if (ResponseParser.isAnimationSpeedToggleResult(responseText)) {
                Log.d(TAG, screenName+" GOT: isAnimationSpeedToggleResult");
                // The toggle reply carries no value to publish; it only ends the loading window.
                cancelTimeout();
            } else if (ResponseParser.isImageTransferProgress(responseText)) {
                Log.d(TAG, screenName+" GOT: isImageTransferProgressResult");
                sendStatus.onNext(ImageSendStatus.SENDING);
            } else if (ResponseParser.isImageTransferInterrupted(responseText)) {
                Log.d(TAG, screenName+" GOT: isImageTransferInterruptedResult");
                // An interruption reported by the device is handled like a local cancel: CANCELED
                // is published, the flag is cleared and the component is reset.
                sendStatus.onNext(ImageSendStatus.CANCELED);
                imageSending = false;
                bleManager.reset();
            } else if (ResponseParser.isUserSdInterrupted(responseText)) {
                // This branch and the next two are only logged; matching them keeps these messages
                // out of the else branch that emits UNKNOWN_YET_TBD.
                Log.d(TAG, screenName+" GOT: isUserSDInterruptedData");
            } else if (ResponseParser.isRequestExerciseResult(responseText)) {
                Log.d(TAG, screenName+" GOT: isRequestExerciseResult");
            } else if (ResponseParser.isReplayResult(responseText)) {
                Log.d(TAG, screenName+" GOT: isReplayResult");
            } else {
                Log.d(TAG, screenName+" GOT: message not listened for !!!!!!!!!!!!!!!!");
                // Any unmatched text emits UNKNOWN_YET_TBD on sendStatus, even when no image
                // transfer is running.
                sendStatus.onNext(ImageSendStatus.UNKNOWN_YET_TBD);
            }

        }
    }

    // DEVICE_DATA goes to the parser; every other result type is republished as is on responses.
    private void onResponse(OperationResult result) {
        if (result.getType() == OperationResult.ResultType.DEVICE_DATA) {
            handleDeviceData(result);
        } else {
            responses.onNext(result);
        }
    }

    // Shows loading until a response cancels it or the timer runs out
    private void startTimeout(long timeSeconds) {
        // Example: requestAnimationSpeed calls this with 4, so loading turns true, and if no speed
        // reply arrives within 4 seconds onTimeout sets it false on the main thread.
        loading.onNext(true);

        timeoutDisposable = Completable.timer(timeSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimeout);
    }

    public void requestMtu() {
        if (!isBleReady()) {
            return;
        }
        // Asks for an MTU of 256; the outcome comes back as a non-device result on responses.
        bleManager.configure(new MtuChangeCommand(BleOperation.OperationType.MTU_CHANGE, new MtuValue(256)));
    }

    public void disconnect() {
        // Only sends a disconnect while connected or connecting; in any other state nothing
        // happens and nothing is emitted, since isBleReady is not consulted.
        if (bleManager.getState() == ClientState.CONNECTED
                || bleManager.getState() == ClientState.CONNECTING) {
            bleManager.configure(new ConnectCommand(BleOperation.OperationType.DISCONNECT, null));
        }
    }

    public void requestServiceDiscovery() {
        if (!isBleReady()) {
            return;
        }
        bleManager.configure(new ConnectCommand(BleOperation.OperationType.SERVICE_DISCOVER));
    }

    public void enableNotifications() {
        if (!isBleReady()) {
            return;
        }
        bleManager.configure(new NotificationEnableCommand(BleOperation.OperationType.NOTIFICATION_ENABLE,
                new CharacteristicUuids(BleUuids.NOTIFY)));
    }

    public DeviceType getDeviceInfo() {
        return bleManager.getDeviceType();
    }

    public ClientState getLastState() {
        return bleManager.getPreviousState();
    }

    public ClientState getState() {
        return bleManager.getState();
    }

    // Returns the component's status code; requestImageSend passes this value to the image request
    // as the MTU.
    public int getMtu() {
        return bleManager.getStatusCode();
    }

    //region Commands

    public void requestSdId() {
        if (!isBleReady()) {
            return;
        }
        Log.d(TAG, "Going to send command: getSdId");
        bleManager.configure(new WriteCommand(BleOperation.OperationType.COMMAND_SEND,
                new CommandPayload(CommandFactory.sdIdRequest())));
    }

    // Publishes the state and returns false when Bluetooth is missing or disabled
    public boolean isBleReady() {
        // Every other state counts as ready, so commands are also handed to configure while the
        // client is disconnected or scanning.
        if (bleManager.getState() == ClientState.BLE_NOT_AVAILABLE) {
            bleStatus.onNext(ClientState.BLE_NOT_AVAILABLE);
            return false;
        } else if (bleManager.getState() == ClientState.BLE_DISABLED) {
            bleStatus.onNext(ClientState.BLE_DISABLED);
            return false;
        }
        return true;
    }

    public void connect(BluetoothDevice device) {
        if (!isBleReady()) {
            return;
        }
        bleManager.configure(new ConnectCommand(BleOperation.OperationType.CONNECT, new ConnectPayload(device)));
    }

    public void requestAnimationSpeedToggle() {
        if (!isBleReady()) {
            return;
        }
        Log.d(TAG, "Going to send command: requestAnimationSpeedToggle");
        // The timer starts before the write, so the reply's cancelTimeout, which runs on the main
        // thread, always finds a timer to dispose.
        startTimeout(4);
        bleManager.configure(new WriteCommand(BleOperation.OperationType.COMMAND_SEND,
                new CommandPayload(CommandFactory.animationSpeedToggleRequest())));
    }

    public void cancelImageSend() {
        if (!isBleReady()) {
            return;
        }
        Log.d(TAG, "Going to send command: requestCancelImageSend");
        // Also called from handleDeviceData when the device interrupts a running transfer; if
        // Bluetooth is unavailable at that moment, nothing is sent.
        bleManager.configure(new WriteCommand(BleOperation.OperationType.IMAGE_SEND_CANCEL, null));
    }

    public void requestAnimationSpeed() {
        if (!isBleReady()) {
            return;
        }
        Log.d(TAG, "Going to send command: requestCurrentAnimationSpeed");
        startTimeout(4);
        bleManager.configure(new WriteCommand(BleOperation.OperationType.COMMAND_SEND,
                new CommandPayload(CommandFactory.animationSpeedRequest())));
    }

    public void requestExercise(String exerciseId) {
        if (!isBleReady()) {
            return;
        }
        Log.d(TAG, "Going to send command: requestExercise");
        bleManager.configure(new WriteCommand(BleOperation.OperationType.COMMAND_SEND,
                new CommandPayload(CommandFactory.exerciseRequest(exerciseId))));
    }

    public void requestImageSend() {
        if (!isBleReady()) {
            return;
        }

        Log.d(TAG, "Going to send command: requestImageSend");
        // The request is built from the status code read by getMtu and the device type; a matching
        // image send request from the device then emits SEND on sendStatus.
        bleManager.configure(new WriteCommand(BleOperation.OperationType.COMMAND_SEND_IMAGE,
                new CommandPayload(CommandFactory.imageSendRequest(getMtu(), getDeviceInfo()))));
    }

    public void requestNextStep() {
        if (!isBleReady()) {
            return;
        }
        Log.d(TAG, "Going to send command: requestNextStep");
        bleManager.configure(new WriteCommand(BleOperation.OperationType.COMMAND_SEND,
                new CommandPayload(CommandFactory.nextStepRequest())));
    }

    public void requestPreviousStep() {
        if (!isBleReady()) {
            return;
        }
        Log.d(TAG, "Going to send command: requestPreviousStep");
        bleManager.configure(new WriteCommand(BleOperation.OperationType.COMMAND_SEND,
                new CommandPayload(CommandFactory.previousStepRequest())));
    }

    public void requestReplayStep() {
        if (!isBleReady()) {
            return;
        }
        Log.d(TAG, "Going to send command: requestReplayStep");
        bleManager.configure(new WriteCommand(BleOperation.OperationType.COMMAND_SEND,
                new CommandPayload(CommandFactory.replayStepRequest())));
    }

    // The transfer is marked as running only when Bluetooth is ready, which lets later replay or
    // interrupted messages cancel it; the ImageSendCommand is passed to configure after the check.
    public void sendImage(byte[][] data, int imageId, int patternId) {
        if (isBleReady()) {
            imageSending = true;
        }
        bleManager.configure(new ImageSendCommand(BleOperation.OperationType.IMAGE_SEND,
                new ImagePayload(data, imageId, patternId)));
    }
    //endregion

    public void setScreenName(String value) {
        screenName = value;
    }

    public void startScan(int timeout) {
        if (!isBleReady()) return;
        // Uses the default filter from ScanFilterBuilder together with the caller's timeout value.
        bleManager.configure(new ScanOperation(BleOperation.OperationType.START_SCAN,
                new ScanConfig(new ScanFilterBuilder().build(), timeout)));
    }

    public void stopScan() {
        // Only sends a stop while the component reports SCANNING.
        if (bleManager.getState() == ClientState.SCANNING) {
            bleManager.configure(new ScanOperation(BleOperation.OperationType.STOP_SCAN));
        }
    }

    public void requestWhereAmI() {
        if (!isBleReady()) {
            return;
        }
        Log.d(TAG, "Going to send command: whereAmI");
        // The reply is parsed by parseStepProgress and published on stepInfo.
        bleManager.configure(new WriteCommand(BleOperation.OperationType.COMMAND_SEND,
                new CommandPayload(CommandFactory.whereAmIRequest())));
    }

    @Override
    protected void onCleared() {
        Log.d(TAG, "Clear disposables");
        // Clearing disposes the event and state subscriptions added in the constructor.
        disposables.clear();
        super.onCleared();
    }

    // Returns true if either the GPS or the network provider is enabled. An exception from one
    // check is logged and counts as disabled for that provider only; for example, if GPS throws
    // and network is on, the result is true.
    public boolean isLocationEnabled() {
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        boolean result = false;
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {
            Log.e(TAG, "Exception gps_enabled");
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {

            Log.e(TAG, "Exception network_enabled");
        }

        if(gpsEnabled || networkEnabled) {
            result = true;
        }

        return result;
    }
}
