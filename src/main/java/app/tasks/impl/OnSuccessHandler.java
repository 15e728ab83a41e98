/*
 * Queues success notification on an executor only for tasks whose isSuccessful is true, until
 * cancel nulls the listener. Because the listener is typed OnSuccessListener<? super TResult>, a
 * listener that accepts a supertype of the result can be used.
 */
package app.tasks.impl;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class OnSuccessHandler<TResult>
  implements CompletionHandler<TResult>
{
  private final Executor executor;

  @GuardedBy("lock")
  OnSuccessListener<? super TResult> listener;
  final Object lock = new Object();

  public OnSuccessHandler(Executor executor, OnSuccessListener<? super TResult> listener)
  {
    this.executor = executor;

    this.listener = listener;
  }

  @Override
  public final void dispatch(Task<TResult> task)
  {
    // Failed and canceled tasks stop here, before the lock is taken or anything is queued.
    if (!task.isSuccessful()) {
      return;
    }
    synchronized (this.lock)
    {
      if (this.listener == null) {
        return;
      }
    }
    this.executor.execute(new OnSuccessRunnable(this, task));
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
