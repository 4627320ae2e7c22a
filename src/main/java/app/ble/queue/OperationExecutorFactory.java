package app.ble.queue;

import app.ble.scanner.ScanManager;
import app.ble2.BleClient;

import V3.d_2;

import w4.a_2;

/**
 * Each get() reads both providers again and builds a new OperationExecutor, so instances are never
 * shared through this factory.
 */
public final class OperationExecutorFactory implements d_2<OperationExecutor> {
    private final a_2<ScanManager> bleManagerProvider;
    private final a_2<BleClient> gattProvider;

    public OperationExecutorFactory(a_2<ScanManager> bleManagerProvider, a_2<BleClient> gattProvider) {
        this.bleManagerProvider = bleManagerProvider;
        this.gattProvider = gattProvider;
    }

    @Override
    public OperationExecutor get() {
        return newExecutor(this.bleManagerProvider.get(), this.gattProvider.get());
    }

    public static OperationExecutorFactory create(a_2<ScanManager> bleManagerProvider, a_2<BleClient> gattProvider) {
        return new OperationExecutorFactory(bleManagerProvider, gattProvider);
    }

    /**
     * Constructs directly, bypassing the providers. The constructor is package-private, so this is
     * the route from outside the package.
     */
    public static OperationExecutor newExecutor(ScanManager scanManager, BleClient bleClient) {
        return new OperationExecutor(scanManager, bleClient);
    }
}
