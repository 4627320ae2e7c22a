/*
 * Wires the BLE objects for one Context. The constructor builds them in dependency order: a
 * scanner over the system adapter, a state machine over the scanner, the GATT client, a
 * ScanManager and the executor that drives both, and last the BleComponent the app uses. Each
 * build() call makes a fresh graph, so two builds never share a state machine.
 */
package app.ble.di;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import app.ble.BleClientImpl_Factory;
import app.ble.BleComponent;
import app.ble.BleScanner;
import app.ble.BleScannerFactory;
import app.ble.ClientStateMachine;
import app.ble.ClientStateMachine_Factory;
import app.ble.adapter.AdapterStateObserver;
import app.ble.queue.OperationExecutor;
import app.ble.queue.OperationExecutorFactory;
import app.ble.scanner.ScanManager;
import app.ble2.BleClient;

import dagger.internal.Preconditions;

/**
 * The BLE object graph of one application: one scanner, one state machine shared by the GATT
 * client, the scan manager and the BleComponent, one executor and one BleComponent.
 */
public final class ClientComponent {
    private final BleComponent client;

    private ClientComponent(Context applicationContext) {
        BleScanner scanner = BleScannerFactory.provideScanner(provideAdapter(applicationContext));
        ClientStateMachine stateMachine = ClientStateMachine_Factory.newInstance(scanner);
        // The same stateMachine goes to BleClient, ScanManager and BleComponent, so a state change
        // made by any of them is seen by the others.
        BleClient gatt = new BleClient(applicationContext, scanner, stateMachine,
                new AdapterStateObserver(applicationContext));
        OperationExecutor executor = OperationExecutorFactory.newExecutor(new ScanManager(scanner, stateMachine), gatt);
        client = BleClientImpl_Factory.newInstance(scanner, executor, stateMachine);
    }

    /**
     * Null on hardware without Bluetooth; BleScanner reports that through isAvailable.
     */
    private static BluetoothAdapter provideAdapter(Context context) {
        // getSystemService can return null for BLUETOOTH_SERVICE, hence the check before
        // getAdapter.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public static Builder builder() {
        return new Builder();
    }

    public BleComponent client() {
        return client;
    }

    public static final class Builder {
        private Context applicationContext;

        private Builder() {
        }

        public Builder applicationContext(Context applicationContext) {
            this.applicationContext = Preconditions.checkNotNull(applicationContext);
            return this;
        }

        public ClientComponent build() {
            // Throws IllegalStateException when applicationContext was never set; checkNotNull
            // above already rejects null with a NullPointerException.
            Preconditions.checkBuilderRequirement(applicationContext, Context.class);
            return new ClientComponent(applicationContext);
        }
    }
}
