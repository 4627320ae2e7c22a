/*
 * Dagger factory for OperationExecutor. get takes a ScanManager and a BleClient from its two
 * providers on every call and builds a new executor through newExecutor, so this class caches no
 * instance. create wraps the providers, and newExecutor is the static entry point that calls the
 * package-private constructor from outside injection.
 */
package app.ble.queue;

import app.ble.scanner.ScanManager;
import app.ble2.BleClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationExecutorFactory implements Factory<OperationExecutor> {
    private final Provider<ScanManager> bleManagerProvider;
    private final Provider<BleClient> gattProvider;

    public OperationExecutorFactory(Provider<ScanManager> bleManagerProvider, Provider<BleClient> gattProvider) {
        this.bleManagerProvider = bleManagerProvider;
        this.gattProvider = gattProvider;
    }

    @Override
    public OperationExecutor get() {
        // Each call asks both providers again, so any single-instance behaviour depends on what
        // those providers return.
        return newExecutor(this.bleManagerProvider.get(), this.gattProvider.get());
    }

    public static OperationExecutorFactory create(Provider<ScanManager> bleManagerProvider, Provider<BleClient> gattProvider) {
        return new OperationExecutorFactory(bleManagerProvider, gattProvider);
    }

    public static OperationExecutor newExecutor(ScanManager scanManager, BleClient bleClient) {
        return new OperationExecutor(scanManager, bleClient);
    }
}
