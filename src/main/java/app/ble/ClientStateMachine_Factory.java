package app.ble;

/**
 * Each get() creates a new machine, which reads the adapter state in its constructor.
 */
public final class ClientStateMachine_Factory implements V3.d_2<ClientStateMachine> {
  private final w4.a_2<BleScanner> scannerProvider;

  public ClientStateMachine_Factory(w4.a_2<BleScanner> scannerProvider) {
    this.scannerProvider = scannerProvider;
  }

  @Override
  public ClientStateMachine get() {
    return newInstance(scannerProvider.get());
  }

  public static ClientStateMachine_Factory create(w4.a_2<BleScanner> scannerProvider) {
    return new ClientStateMachine_Factory(scannerProvider);
  }

  public static ClientStateMachine newInstance(BleScanner scanner) {
    return new ClientStateMachine(scanner);
  }
}
