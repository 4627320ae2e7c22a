/*
 * Dagger factory that builds a ClientStateMachine from a scanner provider. Each get() makes a new
 * machine, which sets its state from the adapter when constructed.
 */
package app.ble;

public final class ClientStateMachine_Factory implements dagger.internal.Factory<ClientStateMachine> {
  private final javax.inject.Provider<BleScanner> scannerProvider;

  public ClientStateMachine_Factory(javax.inject.Provider<BleScanner> scannerProvider) {
    this.scannerProvider = scannerProvider;
  }

  @Override
  public ClientStateMachine get() {
    return newInstance(scannerProvider.get());
  }

  public static ClientStateMachine_Factory create(javax.inject.Provider<BleScanner> scannerProvider) {
    return new ClientStateMachine_Factory(scannerProvider);
  }

  public static ClientStateMachine newInstance(BleScanner scanner) {
    return new ClientStateMachine(scanner);
  }
}
