/*
 * The listener check and the executor hand-off are separate steps. The lock is released before
 * execute is called, so SuccessNotifyTask reads the listener again under the same lock when it
 * runs. Unsuccessful tasks return before the lock is taken.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Reports to the success listener on the executor, and only for tasks that succeeded.
 */
final class SuccessDispatcher
    implements OnCompleteListener {
  private final Object lock = new Object();
  private final Executor executor;
  private SuccessListener listener;

  public SuccessDispatcher(Executor executor, SuccessListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  // Accessors for SuccessNotifyTask.
  static SuccessListener getListener(SuccessDispatcher dispatcher) {
    return dispatcher.listener;
  }

  static Object getLock(SuccessDispatcher dispatcher) {
    return dispatcher.lock;
  }

  @Override
  public final void onComplete(Task task) {
    if (!task.isSuccessful()) {
      return;
    }
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    // The task itself travels with the runnable, so the listener receives the finished task rather
    // than a mapped value.
    executor.execute(new SuccessNotifyTask(this, task));
  }

}
