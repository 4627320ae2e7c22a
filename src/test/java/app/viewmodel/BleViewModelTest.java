/*
 * Drives the BLE view model end to end against a simulated projector installed through Robolectric
 * shadows. Each test scans, connects and then issues commands, and advances the main looper's
 * clock with run so that queued operations, Rx timers and projector callbacks all complete. The
 * subscriptions made in setUp collect everything the view model emits into responses and states.
 * last then picks the newest result of a given type from responses. Every command test first goes
 * through scan and connect, in that order, before sending anything to the projector.
 */
package app.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.location.LocationManager;
import android.os.Looper;

import app.ble.BleComponent;
import app.ble.ClientState;
import app.ble.DeviceType;
import app.ble.queue.AckResult;
import app.ble.queue.OperationResult;
import app.ble.scan.ScanResults;
import app.viewmodel.BleViewModel.ImageSendStatus;

import com.obvira.smartpixelator.domain.model.ExerciseProgress;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.projector.Projector;
import stubs.projector.ShadowProjectorGatt;
import stubs.projector.ShadowProjectorScanner;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowProjectorGatt.class, ShadowProjectorScanner.class})
public class BleViewModelTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    // Every OperationResult the view model emits, in emission order. last searches this list,
    // which grows across a whole test and is never cleared.
    private final List<OperationResult> responses = new ArrayList<>();
    // Each ClientState emitted on bleStatus, in order. Tests compare the whole list, so any extra
    // or repeated state makes them fail.
    private final List<ClientState> states = new ArrayList<>();
    private Projector projector;
    private BleViewModel ble;

    @Before
    public void setUp() {
        // Rx timers run on the main looper, so one clock drives them and the projector's callbacks
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        // Every test finds this projector by scanning. Its sdCardId field is what requestSdId
        // reads back, and tests change the field to change the answer.
        projector = Projector.advertise("SMART_PIXELATOR", ADDRESS);
        projector.sdCardId = "1234";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        ble = BleViewModelFactory.newInstance(BleComponent.create(app), app.getSystemService(LocationManager.class));
        // Subscribing before any call captures the very first emissions too, which is why states
        // begins with SCANNING.
        ble.responses.subscribe(responses::add);
        ble.bleStatus.subscribe(states::add);
    }

    @After
    public void tearDown() {
        // Puts back the default computation scheduler replaced in setUp, so the main-looper
        // mapping does not leak into other test classes.
        RxJavaPlugins.reset();
    }

    // Advances the paused main looper's clock by millis and runs everything due in that time. With
    // the scheduler mapping from setUp, this includes Rx delays and timeouts.
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Walks the whole list and keeps overwriting found, so the newest result of that type wins.
    // With no match it returns null, and callers that read the payload then fail with a
    // NullPointerException.
    private OperationResult last(OperationResult.ResultType type) {
        OperationResult found = null;
        for (OperationResult result : responses) {
            if (result.getType() == type) {
                found = result;
            }
        }
        return found;
    }

    private List<BluetoothDevice> scan() {
        // The 7000 ms run outlasts the 6000 ms scan window, so the scan has ended and posted its
        // SCAN_RESULT before the payload is read.
        ble.startScan(6000);
        run(7000);
        return ((ScanResults) last(OperationResult.ResultType.SCAN_RESULT).getPayload()).getDevices();
    }

    /** As BluetoothActivity does: connect, discover once connected, then MTU, notifications, SD id. */
    private void connect(BluetoothDevice device) {
        ble.connect(device);
        // Each pause gives a stage time to finish before the next request: 2000 ms for the link,
        // 500 ms for discovery, then 5000 ms for the three queued requests together.
        run(2000);
        ble.requestServiceDiscovery();
        run(500);
        ble.requestMtu();
        ble.enableNotifications();
        ble.requestSdId();
        run(5000);
    }

    private void assertStep(String name, int index) {
        ExerciseProgress step = ble.stepInfo.getValue();
        // Joining name and index into one string makes a failure show both actual values at once,
        // for example expected Tree 2 but was Tree 1.
        assertEquals(name + " " + index, step.getExerciseName() + " " + step.getExerciseStepIndex());
    }

    @Test
    public void scanConnectsAndReadsTheSdCardId() {
        List<BluetoothDevice> devices = scan();
        assertEquals(1, devices.size());
        connect(devices.get(0));

        // The exact sequence, with IDLE between scanning and connecting, must come from a scan
        // followed by connect. A repeated state would also fail this check.
        assertEquals(Arrays.asList(ClientState.SCANNING, ClientState.IDLE, ClientState.CONNECTING, ClientState.CONNECTED), states);
        for (OperationResult.ResultType type : Arrays.asList(OperationResult.ResultType.SERVICE_DISCOVERY_RESULT,
                OperationResult.ResultType.MTU_CHANGE_RESULT, OperationResult.ResultType.NOTIFICATION_ENABLE_RESULT)) {
            // The type name is passed as the message, so a failure says which of the three
            // acknowledgements was not OK.
            assertEquals(type.name(), AckResult.AckStatus.OK, ((AckResult) last(type).getPayload()).getStatus());
        }
        assertEquals(247, ble.getMtu());
        assertEquals(DeviceType.ESP32, ble.getDeviceInfo());
        assertEquals("1234", ble.sdCardStatus.getValue().getSdCardId());

        // Clearing the projector's id and asking again checks that the stored status is replaced
        // by the empty answer instead of keeping 1234.
        projector.sdCardId = null;
        ble.requestSdId();
        run(1500);
        assertNull(ble.sdCardStatus.getValue().getSdCardId());
    }

    @Test
    public void stepCommandsReturnTheProjectorsStep() {
        connect(scan().get(0));
        // These calls only queue commands; run lets them reach the projector and lets the replies
        // arrive. Trace: start at step 0, two nexts reach 2, one previous goes back to 1, and
        // replay leaves the index at 1.
        ble.requestExercise("Tree");
        ble.requestWhereAmI();
        run(2500);
        assertStep("Tree", 0);
        ble.requestNextStep();
        ble.requestNextStep();
        run(2500);
        assertStep("Tree", 2);
        ble.requestPreviousStep();
        run(1500);
        assertStep("Tree", 1);
        ble.requestReplayStep();
        ble.requestWhereAmI();
        run(2500);
        assertStep("Tree", 1);
    }

    @Test
    public void imageGoesInBatchesUntilDoneAndAnInterruptionCancels() {
        connect(scan().get(0));
        byte[][] rows = new byte[32][64];
        for (int i = 0; i < rows.length; i++) {
            // Each row is filled with its own index, so a row sent twice, skipped or out of order
            // changes the array compared at the end.
            Arrays.fill(rows[i], (byte) i);
        }
        List<ImageSendStatus> statuses = new ArrayList<>();
        // sent[0] counts the rows already handed to sendImage. sent[1] is the count at which the
        // projector is told to interrupt, and Integer.MAX_VALUE means never.
        int[] sent = {0, Integer.MAX_VALUE};
        // As ExerciseStepsActivity in camera mode: SEND sends the first 4 rows, each SENDING the next 4
        ble.sendStatus.subscribe(status -> {
            statuses.add(status);
            // With 32 rows in batches of 4 there are 8 batches. SEND triggers the first and seven
            // SENDING statuses trigger the rest, which is why exactly 7 SENDING are expected
            // before DONE.
            if (status == ImageSendStatus.SEND || status == ImageSendStatus.SENDING) {
                if (sent[0] == sent[1]) {
                    // Returning here sends nothing more, so the projector's interruption alone
                    // must end the transfer with CANCELED.
                    projector.interruptTransfer();
                    return;
                }
                sent[0] += 4;
                ble.sendImage(rows, sent[0] - 4, sent[0]);
            }
        });
        ble.requestImageSend();
        run(3000);
        assertEquals(ImageSendStatus.DONE, statuses.get(statuses.size() - 1));
        assertEquals(7, Collections.frequency(statuses, ImageSendStatus.SENDING));
        assertArrayEquals(rows, projector.imageRows.toArray(new byte[0][]));

        // The user stops the next transfer on the projector after two batches
        sent[0] = 0;
        // With the limit at 8, the batches for rows 0 to 4 and 4 to 8 go out. The next SENDING
        // then finds sent[0] equal to 8 and interrupts, so the projector holds only those 8 rows
        // of the new transfer.
        sent[1] = 8;
        ble.requestImageSend();
        run(3000);
        assertEquals(ImageSendStatus.CANCELED, statuses.get(statuses.size() - 1));
        assertEquals(8, projector.imageRows.size());
    }

    @Test
    public void scanListsEachAdvertiserOnceByNameAndStopEndsIt() {
        Projector.advertise("SMART_PIXELATOR2.0", "00:11:22:33:44:66");
        ble.startScan(6000);
        run(3500);
        // Stopping at 3500 ms, before the 6000 ms window ends, still yields a SCAN_RESULT, and the
        // states show no second scan.
        ble.stopScan();
        run(1000);

        assertEquals(Arrays.asList(ClientState.SCANNING, ClientState.IDLE), states);
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : ((ScanResults) last(OperationResult.ResultType.SCAN_RESULT).getPayload()).getDevices()) {
            names.add(device.getName());
        }
        // Each advertiser appears exactly once and in this order, so repeated advertisements
        // during the scan must have been merged into one entry.
        assertEquals(Arrays.asList("SMART_PIXELATOR", "SMART_PIXELATOR2.0"), names);
    }
}
