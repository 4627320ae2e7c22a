/*
 * Runs on ResultDispatcher's executor. Under that dispatcher's lock it passes task.getResult()
 * through ResultMapper.map and hands the outcome to onFailure, skipping the call when no listener
 * is set.
 */
package app.tasks;

import util.ResultMapper;

final class ResultNotifyTask
    implements Runnable {
  final ResultDispatcher owner;
  final Task task;

  ResultNotifyTask(ResultDispatcher dispatcher, Task task) {
    owner = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (ResultDispatcher.getLock(owner)) {
      if (ResultDispatcher.getListener(owner) != null) {
        ResultDispatcher.getListener(owner).onFailure(ResultMapper.map(task.getResult()));
      }
    }
  }
}
