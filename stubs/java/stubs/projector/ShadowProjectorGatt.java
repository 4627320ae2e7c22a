/*
 * Stands in for the GATT link to the projector (see Projector): replaces Robolectric's
 * ShadowBluetoothGatt, whose callbacks come at once inside the call, with one that delivers every
 * callback later on the main looper, as a real link does.
 */
package stubs.projector;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@Implements(BluetoothGatt.class)
public class ShadowProjectorGatt extends ShadowBluetoothGatt {
    @RealObject
    private BluetoothGatt gatt;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Projector projector;
    private boolean connected;
    private boolean discovered;
    private boolean notifying;

    /** The projector takes the connection connectGatt asked for. */
    void open(Projector projector) {
        this.projector = projector;
        connect();
    }

    private BluetoothGattCallback callback() {
        return getGattCallback();
    }

    @Implementation
    @Override
    protected boolean connect() {
        if (projector == null) {
            return false;
        }
        connected = true;
        projector.link = this;
        mainHandler.post(() -> callback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        return true;
    }

    @Implementation
    @Override
    protected void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        notifying = false;
        projector.link = null;
        mainHandler.post(() -> callback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED));
    }

    @Implementation
    @Override
    protected void close() {
        connected = false;
        if (projector != null && projector.link == this) {
            projector.link = null;
        }
    }

    @Implementation
    @Override
    protected boolean discoverServices() {
        if (!connected) {
            return false;
        }
        mainHandler.post(() -> {
            discovered = true;
            callback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    @Implementation
    @Override
    protected List<BluetoothGattService> getServices() {
        return discovered ? new ArrayList<>(Collections.singletonList(projector.service)) : new ArrayList<>();
    }

    @Implementation
    @Override
    protected BluetoothGattService getService(UUID uuid) {
        return discovered && projector.service.getUuid().equals(uuid) ? projector.service : null;
    }

    @Implementation
    @Override
    protected boolean requestMtu(int mtu) {
        if (!connected) {
            return false;
        }
        int agreed = Math.min(mtu, Projector.MAX_MTU);
        mainHandler.post(() -> callback().onMtuChanged(gatt, agreed, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    @Override
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (!connected) {
            return false;
        }
        mainHandler.post(() -> callback().onCharacteristicRead(gatt, characteristic, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    @Override
    protected boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        return connected;
    }

    @Implementation
    @Override
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (!connected) {
            return false;
        }
        byte[] value = descriptor.getValue();
        mainHandler.post(() -> {
            notifying = Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            callback().onDescriptorWrite(gatt, descriptor, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (!connected) {
            return false;
        }
        byte[] data = characteristic.getValue().clone();
        mainHandler.post(() -> {
            callback().onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
            for (String reply : projector.receive(data)) {
                notifyApp(reply);
            }
        });
        return true;
    }

    /** A reply from the projector, sent as a notification once the app has switched them on. */
    void notifyApp(String reply) {
        mainHandler.post(() -> {
            if (!connected || !notifying) {
                return;
            }
            projector.characteristic.setValue(reply.getBytes(StandardCharsets.US_ASCII));
            callback().onCharacteristicChanged(gatt, projector.characteristic);
        });
    }
}
