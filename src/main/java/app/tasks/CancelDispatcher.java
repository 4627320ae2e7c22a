/*
 * Turns a finished task into a cancel notification. onComplete ignores tasks that were not
 * canceled and returns early when the listener is null, which it checks under the lock. Otherwise
 * it posts a CancelNotifyTask to the executor, and that task reads the listener again under the
 * same lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class CancelDispatcher
    implements OnCompleteListener {
  private final Object lock = new Object();
  private final Executor executor;
  private OnCancelListener listener;

  public CancelDispatcher(Executor executor, OnCancelListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  // Accessors for CancelNotifyTask.
  static OnCancelListener getListener(CancelDispatcher dispatcher) {
    return dispatcher.listener;
  }

  static Object getLock(CancelDispatcher dispatcher) {
    return dispatcher.lock;
  }

  @Override
  public final void onComplete(Task task) {
    if (task.isCanceled()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }

      executor.execute(new CancelNotifyTask(this));
    }
  }
}
