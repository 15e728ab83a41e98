/*
 * Delivers a task's exception to an OnFailureListener on an executor until cancel nulls the
 * listener. dispatch filters the task and checks the listener on the caller's thread before
 * queueing an OnFailureRunnable, which checks again under the same lock.
 */
package app.tasks.impl;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class OnFailureHandler<TResult>
  implements CompletionHandler<TResult>
{
  private final Executor executor;

  @GuardedBy("lock")
  OnFailureListener listener;
  final Object lock = new Object();

  public OnFailureHandler(Executor executor, OnFailureListener listener)
  {
    this.executor = executor;

    this.listener = listener;
  }

  @Override
  public final void dispatch(Task<TResult> task)
  {
    // Only tasks that neither succeeded nor were canceled count as failed.
    if (task.isSuccessful() || task.isCanceled()) {
      return;
    }
    // Reading under lock pairs with cancel. cancel can still clear the listener after this check,
    // which is why OnFailureRunnable repeats it.
    synchronized (this.lock)
    {
      if (this.listener == null) {
        return;
      }
    }
    this.executor.execute(new OnFailureRunnable(this, task));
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
