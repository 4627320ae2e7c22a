/*
 * Runs on CancelDispatcher's executor. While holding that dispatcher's lock it calls onCancelled,
 * or does nothing if the listener is null.
 */
package app.tasks;

final class CancelNotifyTask
    implements Runnable {
  final CancelDispatcher owner;

  CancelNotifyTask(CancelDispatcher dispatcher) {
    owner = dispatcher;
  }

  @Override
  public final void run() {
    synchronized (CancelDispatcher.getLock(owner)) {
      if (CancelDispatcher.getListener(owner) != null) {
        CancelDispatcher.getListener(owner).onCancelled();
      }
    }
  }
}
