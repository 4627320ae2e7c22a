/*
 * Stands in for the projector device (the BLE peripheral the app drives) when the app runs under
 * Robolectric. It advertises under a name, accepts a GATT connection (ShadowProjectorGatt), offers
 * one service holding one characteristic, FFE6 (the ESP32 chip: read, notify, write without
 * response, with its notification descriptor), and answers each command of
 * app.protocol.CommandFactory with a reply of app.protocol.ResponseParser, worked out from its own
 * state: SD card id, exercise and step index, animation speed, rows of the image being received.
 * Every callback reaches the app later, posted on the main looper.
 *
 * Use: run with @Config(shadows = {ShadowProjectorGatt.class, ShadowProjectorScanner.class}) and
 * call Projector.advertise(name, address). Exercise names must hold no capital O or U: the client
 * cuts a reply starting with O at the last capital O (BleMessageUtils.splitMessage).
 */
package stubs.projector;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import app.ble.DeviceType;
import app.protocol.BleUuids;
import app.protocol.CommandFactory;
import app.protocol.ResponseParser;

public class Projector {
    static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    /** Largest MTU the projector agrees to. */
    static final int MAX_MTU = 247;
    /** One 32x32 tile of 16-bit colour codes. */
    private static final int TILE_BYTES = 32 * 32 * 2;

    /** The projectors switched on, by address, for one application (a test gets a new one). */
    private static final Map<Application, Map<String, Projector>> advertised = new WeakHashMap<>();

    final BluetoothDevice device;
    final ScanResult advertisement;
    final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(BleUuids.ESP32_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    /** The connection now open, or null. */
    ShadowProjectorGatt link;

    public String sdCardId;
    public String exerciseName = "";
    public int stepIndex;
    public int stepCount = 10;
    public int animationSpeed = 1;
    /** Rows of the image being received, or of the last one. */
    public final List<byte[]> imageRows = new ArrayList<>();
    /** Rows the image being received still lacks; 0 when no image is being received. */
    private int rowsExpected;
    private int batchSize;

    private Projector(String name, String address) {
        characteristic.addDescriptor(new BluetoothGattDescriptor(BleUuids.NOTIFY,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        characteristic.setValue(new byte[0]);
        service.addCharacteristic(characteristic);
        device = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(gatt -> ((ShadowProjectorGatt) Shadow.extract(gatt)).open(this));
        advertisement = new ScanResult(device, ScanRecord.parseFromBytes(advertisingData(name)), -50,
                SystemClock.elapsedRealtimeNanos());
    }

    /** Switches a projector on: from now on it advertises under name. */
    public static Projector advertise(String name, String address) {
        Projector projector = new Projector(name, address);
        advertised.computeIfAbsent(RuntimeEnvironment.getApplication(), app -> new LinkedHashMap<>()).put(address, projector);
        return projector;
    }

    static Collection<Projector> advertised() {
        return advertised.getOrDefault(RuntimeEnvironment.getApplication(), Collections.emptyMap()).values();
    }

    /** Flags, then the complete local name. */
    private static byte[] advertisingData(String name) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(2);
        data.write(0x01);
        data.write(0x06);
        data.write(nameBytes.length + 1);
        data.write(0x09);
        data.write(nameBytes, 0, nameBytes.length);
        return data.toByteArray();
    }

    /** The user stops the image transfer on the projector. */
    public void interruptTransfer() {
        rowsExpected = 0;
        link.notifyApp(ResponseParser.IMAGE_TRANSFER_INTERRUPTED);
    }

    /** One write from the app: a row while an image is being received, else a command. */
    List<String> receive(byte[] data) {
        if (rowsExpected > 0) {
            imageRows.add(data);
            rowsExpected--;
            if (rowsExpected == 0) {
                return Collections.singletonList(ResponseParser.IMAGE_SEND_DONE);
            }
            return imageRows.size() % batchSize == 0 ? Collections.singletonList(ResponseParser.OK) : Collections.emptyList();
        }
        String reply = answer(new String(data, StandardCharsets.US_ASCII));
        return reply == null ? Collections.emptyList() : Collections.singletonList(reply);
    }

    private String answer(String command) {
        switch (command) {
            case CommandFactory.SD_ID:
                return ResponseParser.SD_CARD + (sdCardId == null ? "" : sdCardId);
            case CommandFactory.WHERE_AM_I:
                return step(ResponseParser.WHERE_AM_I);
            case CommandFactory.NEXT_STEP:
                stepIndex = Math.min(stepIndex + 1, stepCount - 1);
                return step(ResponseParser.NEXT_STEP);
            case CommandFactory.PREVIOUS_STEP:
                stepIndex = Math.max(stepIndex - 1, 0);
                return step(ResponseParser.PREVIOUS_STEP);
            case CommandFactory.REPLAY_STEP:
                return ResponseParser.REPLAY;
            case CommandFactory.ANIMATION_SPEED:
                return ResponseParser.ANIMATION_SPEED + animationSpeed;
            case CommandFactory.ANIMATION_SPEED_TOGGLE:
                animationSpeed = 1 - animationSpeed; // the settings bar's two positions
                return ResponseParser.ANIMATION_SPEED_TOGGLE;
            default:
                break;
        }
        if (command.startsWith(CommandFactory.EXERCISE)) {
            exerciseName = command.substring(CommandFactory.EXERCISE.length());
            stepIndex = 0;
            return ResponseParser.EXERCISE;
        }
        if (command.startsWith(CommandFactory.IMAGE_SEND)) {
            String[] mtuAndChip = command.substring(CommandFactory.IMAGE_SEND.length()).split(CommandFactory.SEPARATOR);
            // Rows are 64 bytes from an MTU of 160 up, else 20 bytes (the tile's last 8 bytes stay out)
            rowsExpected = TILE_BYTES / (Integer.parseInt(mtuAndChip[0]) >= 160 ? 64 : 20);
            batchSize = DeviceType.valueOf(mtuAndChip[1]) == DeviceType.RF_STAR ? 2 : 4;
            imageRows.clear();
            return ResponseParser.IMAGE_SEND_READY;
        }
        return null;
    }

    private String step(String prefix) {
        return prefix + stepIndex + ResponseParser.SEPARATOR + exerciseName;
    }
}
