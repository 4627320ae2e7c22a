package app.ble;

import app.ble.queue.OperationExecutor;

/**
 * Each get() takes fresh values from all three providers.
 */
public final class BleClientImpl_Factory implements V3.d_2<BleClientImpl> {
  private final w4.a_2<BleScanner> scannerProvider;

  private final w4.a_2<OperationExecutor> backendProvider;

  private final w4.a_2<ClientStateMachine> stateMachineProvider;

  public BleClientImpl_Factory(w4.a_2<BleScanner> scannerProvider,
      w4.a_2<OperationExecutor> backendProvider,
      w4.a_2<ClientStateMachine> stateMachineProvider) {
    this.scannerProvider = scannerProvider;
    this.backendProvider = backendProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  @Override
  public BleClientImpl get() {
    return newInstance(scannerProvider.get(), backendProvider.get(), stateMachineProvider.get());
  }

  public static BleClientImpl_Factory create(w4.a_2<BleScanner> scannerProvider,
      w4.a_2<OperationExecutor> backendProvider,
      w4.a_2<ClientStateMachine> stateMachineProvider) {
    return new BleClientImpl_Factory(scannerProvider, backendProvider, stateMachineProvider);
  }

  /**
   * Argument order must match BleClientImpl's constructor: scanner, backend, state machine.
   */
  public static BleClientImpl newInstance(BleScanner scanner, OperationExecutor backend,
      ClientStateMachine stateMachine) {
    return new BleClientImpl(scanner, backend, stateMachine);
  }
}
