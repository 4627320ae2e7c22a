package app.ble3;

import app.ble.DeviceType;
import app.ble.queue.OperationResult;
import app.ble2.BleMessage;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.util.List;
import java.util.UUID;

/** BLE text-message classification/filtering utility for the BLE queue. */
public class BleMessageUtils {
    private static final String TAG = "a";

    /**
     * HEAD marks text that begins a device message; LEFTOVER marks a fragment that continues one.
     */
    public enum MessageType {
        HEAD,
        LEFTOVER;
    }

    /**
     * Each constant is the characteristic UUID whose value extractText reads as plain text for one
     * device type; any other characteristic gets a text-plus-hex dump instead.
     */
    private static final UUID RF_STAR_UUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    private static final UUID CYPRESS_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID ESP32_UUID = UUID.fromString("0000ffe6-0000-1000-8000-00805f9b34fb");

    /**
     * Appends the payload texts of all results, in list order, into the first result's BleMessage,
     * mutating it. It then wraps that message in a new OperationResult with the first result's
     * type. A null or empty list gives null, and a single result is returned unchanged. Every
     * payload must be a BleMessage or the cast throws, and a null text is appended as "null".
     */
    public static synchronized OperationResult mergeSplitMessages(List<OperationResult> list) {
        BleMessage operationResult = null;
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (list.size() == 1) {
            return list.get(0);
        }
        Log.d(TAG, "Fixing BLE split messages");
        StringBuilder sb2 = new StringBuilder();
        OperationResult.ResultType resultType = null;
        for (OperationResult operationResult2 : list) {
            if (operationResult == null) {
                operationResult = (BleMessage) operationResult2.getPayload();
            }
            if (resultType == null) {
                resultType = operationResult2.getType();
            }
            String text2 = ((BleMessage) operationResult2.getPayload()).getText();
            Log.d(TAG, "Merge: " + text2);
            sb2.append(text2);
        }
        operationResult.setText(sb2.toString());
        return new OperationResult(resultType, operationResult);
    }

    /**
     * Normalizes a garbled image-transfer status in place by its first letter: "Ox1" becomes "OK",
     * "Dne" becomes "Done", "OKDone" becomes "Done" and "Intr" becomes "Interrupted", while
     * "OK_SD_" texts are kept. Every check tests the text read on entry, not the text set by an
     * earlier check.
     */
    public static synchronized void fixImageTransferMessage(OperationResult operationResult) {
        BleMessage operationResult2 = (BleMessage) operationResult.getPayload();
        String text2 = operationResult2.getText();
        if (text2 == null) {
            return;
        }
        if (text2.startsWith("O") && !text2.equals("OK") && !text2.startsWith("OK_SD_") && !text2.contains("Done")) {
            Log.d(TAG, "Fixed image transfer message: " + text2 + " to OK");
            operationResult2.setText("OK");
        }
        if (text2.startsWith("D") && !text2.equals("Done")) {
            Log.d(TAG, "Fixed image transfer message: " + text2 + " to Done");
            operationResult2.setText("Done");
        }
        if (text2.startsWith("OK") && text2.contains("Done")) {
            Log.d(TAG, "Fixed image transfer message: " + text2 + " to Done");
            operationResult2.setText("Done");
        }
        if (text2.startsWith("I") && !text2.equals("Interrupted")) {
            Log.d(TAG, "Fixed image transfer message: " + text2 + " to Interrupted");
            operationResult2.setText("Interrupted");
        }
    }

    /**
     * The text is HEAD when String.matches accepts "^[OUID]+.*" on the whole text, so "OK" is HEAD
     * and "ne" is LEFTOVER. Null text, from another device type or an empty value, gives null.
     */
    public static MessageType classifyMessage(BluetoothGattCharacteristic bluetoothGattCharacteristic, DeviceType deviceType) {
        String str = extractText(bluetoothGattCharacteristic, deviceType);
        if (str == null) {
            return null;
        }
        if (str.matches("^[OUID]+.*")) {
            Log.d(TAG, "" + MessageType.HEAD);
            return MessageType.HEAD;
        }
        Log.d(TAG, "" + MessageType.LEFTOVER);
        return MessageType.LEFTOVER;
    }

    /**
     * Picks the UUID for the device type. If the characteristic has that UUID, its value is
     * returned as a string from offset 0. Otherwise the raw bytes come back as text, a newline and
     * their hex, so bytes 0x4F 0x4B give "OK\n4F 4B ". Other device types and empty or null values
     * give null.
     */
    public static String extractText(BluetoothGattCharacteristic bluetoothGattCharacteristic, DeviceType deviceType) {
        UUID uuid;
        if (deviceType == DeviceType.RF_STAR) {
            uuid = RF_STAR_UUID;
        } else if (deviceType == DeviceType.CYPRESS) {
            uuid = CYPRESS_UUID;
        } else if (deviceType == DeviceType.ESP32) {
            uuid = ESP32_UUID;
        } else {
            Log.d(TAG, "preProcessData - unknown bleType - " + deviceType.toString());
            return null;
        }
        if (uuid.equals(bluetoothGattCharacteristic.getUuid())) {
            bluetoothGattCharacteristic.getProperties();
            return String.valueOf(bluetoothGattCharacteristic.getStringValue(0));
        }
        byte[] value = bluetoothGattCharacteristic.getValue();
        if (value != null && value.length > 0) {
            StringBuilder sb2 = new StringBuilder(value.length);
            for (byte b10 : value) {
                sb2.append(String.format("%02X ", Byte.valueOf(b10)));
            }
            return new String(value) + "\n" + sb2.toString();
        }
        return null;
    }

    /**
     * Trims repeated trailing messages. When the text starts with O or U and that letter appears
     * again, the text is cut at the letter's last occurrence and the method recurses, so "OKOK"
     * becomes "OK" and recursion stops once the letter is only at index 0. A "UserInterrupted_BR"
     * text longer than 21 characters keeps only what follows index 21. Later checks still test the
     * text read on entry.
     */
    public static synchronized void splitMessage(OperationResult operationResult) {
        BleMessage operationResult2 = (BleMessage) operationResult.getPayload();
        String text2 = operationResult2.getText();
        if (text2 == null) {
            return;
        }
        if (text2.startsWith("O") && text2.lastIndexOf("O") > 0) {
            Log.d(TAG, "Message split candidate: " + text2);
            operationResult2.setText(text2.substring(0, text2.lastIndexOf("O")));
            Log.d(TAG, "Message split: " + operationResult2.getText());
            splitMessage(operationResult);
        }
        if (text2.startsWith("U") && text2.lastIndexOf("U") > 0) {
            Log.d(TAG, "Message split candidate: " + text2);
            operationResult2.setText(text2.substring(0, text2.lastIndexOf("U")));
            Log.d(TAG, "Message split: " + operationResult2.getText());
            splitMessage(operationResult);
        }
        if (text2.startsWith("UserInterrupted_BR") && text2.length() > 21) {
            Log.d(TAG, "Message split candidate: " + text2);
            operationResult2.setText(text2.substring(21));
            Log.d(TAG, "Message split: " + operationResult2.getText());
        }
    }

}
