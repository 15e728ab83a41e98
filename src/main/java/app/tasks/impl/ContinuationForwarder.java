/*
 * Runs a continuation after a source task and settles a TaskCompletionSource with the outcome of
 * the task the continuation returns. dispatch queues a ContinuationRunnable on the executor. That
 * runnable calls the continuation and then subscribes this same object for success, failure and
 * cancellation on the returned task, so the three listener callbacks below copy that outcome into
 * target.
 */
package app.tasks.impl;

import java.util.concurrent.Executor;

final class ContinuationForwarder<TResult, TContinuationResult>
  implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, CompletionHandler<TResult>
{
  private final Executor executor;
  /**
   * Package-private because ContinuationRunnable reads it through its parent reference.
   */
  final Continuation<TResult, TContinuationResult> continuation;
  private final TaskCompletionSource<TContinuationResult> target;

  public ContinuationForwarder(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskCompletionSource<TContinuationResult> target)
  {
    this.executor = executor;

    this.continuation = continuation;

    this.target = target;
  }

  @Override
  public final void dispatch(Task<TResult> task)
  {
    this.executor.execute(new ContinuationRunnable(this, task));
  }

  @Override
  public final void onSuccess(TContinuationResult result)
  {
    this.target.setResult(result);
  }

  @Override
  public final void onCanceled()
  {
    this.target.setCanceled();
  }

  @Override
  public final void cancel()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onFailure(Exception exception)
  {
    this.target.setException(exception);
  }
}
