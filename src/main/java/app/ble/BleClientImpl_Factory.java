/*
 * Dagger factory that builds a BleClientImpl from three providers. It either uses an instance that
 * pulls from its providers on each get(), or the static newInstance for callers that already hold
 * the dependencies.
 */
package app.ble;

import app.ble.queue.OperationExecutor;

public final class BleClientImpl_Factory implements dagger.internal.Factory<BleClientImpl> {
  private final javax.inject.Provider<BleScanner> scannerProvider;

  private final javax.inject.Provider<OperationExecutor> backendProvider;

  private final javax.inject.Provider<ClientStateMachine> stateMachineProvider;

  public BleClientImpl_Factory(javax.inject.Provider<BleScanner> scannerProvider,
      javax.inject.Provider<OperationExecutor> backendProvider,
      javax.inject.Provider<ClientStateMachine> stateMachineProvider) {
    this.scannerProvider = scannerProvider;
    this.backendProvider = backendProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  @Override
  public BleClientImpl get() {
    // Each call asks every provider anew, in the order scanner, executor, state machine, so
    // whether instances are shared depends on the providers.
    return newInstance(scannerProvider.get(), backendProvider.get(), stateMachineProvider.get());
  }

  public static BleClientImpl_Factory create(javax.inject.Provider<BleScanner> scannerProvider,
      javax.inject.Provider<OperationExecutor> backendProvider,
      javax.inject.Provider<ClientStateMachine> stateMachineProvider) {
    return new BleClientImpl_Factory(scannerProvider, backendProvider, stateMachineProvider);
  }

  /**
   * Being in the same package lets this reach the package-private constructor.
   */
  public static BleClientImpl newInstance(BleScanner scanner, OperationExecutor backend,
      ClientStateMachine stateMachine) {
    return new BleClientImpl(scanner, backend, stateMachine);
  }
}
