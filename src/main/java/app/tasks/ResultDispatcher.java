/*
 * Sends failed tasks to an OnFailureListener. onComplete acts only when a task neither succeeded
 * nor was canceled, so canceled tasks never reach this listener. After confirming under the lock
 * that a listener exists, it posts a ResultNotifyTask that carries the task to the executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ResultDispatcher
    implements OnCompleteListener {
  private final Object lock = new Object();
  private final Executor executor;
  private OnFailureListener listener;

  public ResultDispatcher(Executor executor, OnFailureListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  // Accessors for ResultNotifyTask.
  static OnFailureListener getListener(ResultDispatcher dispatcher) {
    return dispatcher.listener;
  }

  static Object getLock(ResultDispatcher dispatcher) {
    return dispatcher.lock;
  }

  @Override
  public final void onComplete(Task task) {
    if (!task.isSuccessful() && !task.isCanceled()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }

      executor.execute(new ResultNotifyTask(this, task));
    }
  }

}
