/*
 * Runs on SuccessDispatcher's executor. Holding that dispatcher's lock, it passes the finished
 * task to onSuccess, or does nothing if no listener is set.
 */
package app.tasks;

final class SuccessNotifyTask
    implements Runnable {
  final SuccessDispatcher owner;
  final Task task;

  SuccessNotifyTask(SuccessDispatcher dispatcher, Task task) {
    owner = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (SuccessDispatcher.getLock(owner)) {
      if (SuccessDispatcher.getListener(owner) != null) {
        SuccessDispatcher.getListener(owner).onSuccess(task);
      }
    }
  }
}
