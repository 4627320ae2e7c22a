/*
 * Bridges task outcomes onto a ResultSink. The cancel, failure and success callbacks write
 * straight into the sink on whichever thread calls them. onComplete instead posts a
 * ContinuationTask, built from this forwarder and the task, to the executor. The static accessors
 * let other code in the package read a forwarder's continuation and sink.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class TaskForwarder<TResult, TContinuationResult>
    implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCancelListener, OnCompleteListener {
  private final Executor executor;
  private final Continuation continuation;
  private final ResultSink resultSink;

  public TaskForwarder(Executor executor,
      Continuation continuation,
      ResultSink resultSink) {
    this.executor = executor;
    this.continuation = continuation;
    this.resultSink = resultSink;
  }

  static Continuation getContinuation(TaskForwarder forwarder) {
    return forwarder.continuation;
  }

  static ResultSink getResultSink(TaskForwarder forwarder) {
    return forwarder.resultSink;
  }

  @Override
  public final void onCancelled() {
    resultSink.setCancelled();
  }

  @Override
  public final void onFailure(Exception exception) {
    resultSink.setException(exception);
  }

  @Override
  public final void onComplete(Task task) {
    // Only this callback goes through the executor, and the others complete the sink
    // synchronously.
    executor.execute(new ContinuationTask(this, task));
  }

  @Override
  public final void onSuccess(TContinuationResult result) {
    resultSink.setResult(result);
  }
}
