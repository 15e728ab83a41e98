/*
 * Runs an OnCompleteListener on an executor for each dispatched task until cancel nulls it.
 * dispatch, cancel and OnCompleteRunnable all read or write the listener only under lock, so a
 * cleared listener is seen by every later step.
 */
package app.tasks.impl;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class OnCompleteHandler<TResult>
  implements CompletionHandler<TResult>
{
  private final Executor executor;

  @GuardedBy("lock")
  OnCompleteListener<TResult> listener;
  final Object lock = new Object();

  public OnCompleteHandler(Executor executor, OnCompleteListener<TResult> listener)
  {
    this.executor = executor;

    this.listener = listener;
  }

  @Override
  public final void dispatch(Task<TResult> task)
  {
    synchronized (this.lock)
    {
      // This check only avoids queueing work; cancel can still land before the runnable runs, so
      // OnCompleteRunnable checks again.
      if (this.listener == null) {
        return;
      }
    }
    this.executor.execute(new OnCompleteRunnable(this, task));
  }

  @Override
  public final void cancel()
  {
    synchronized (this.lock)
    {
      this.listener = null;
    }
  }
}
