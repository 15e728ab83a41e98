/*
 * Shares its listener field and lock with the OnCanceledRunnable it queues, which receives this
 * handler. cancel() nulls the listener under the lock, and dispatch checks it under that lock
 * before queuing, so a dispatch after cancel queues nothing.
 */
package app.tasks.impl;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Dispatches only canceled tasks to the canceled listener, on the given executor.
 */
final class OnCanceledHandler<TResult>
  implements CompletionHandler<TResult>
{
  private final Executor executor;

  @GuardedBy("lock")
  OnCanceledListener listener;
  final Object lock = new Object();

  public OnCanceledHandler(Executor executor, OnCanceledListener listener)
  {
    this.executor = executor;

    this.listener = listener;
  }

  @Override
  public final void dispatch(Task<TResult> task)
  {
    if (!task.isCanceled()) {
      return;
    }
    synchronized (this.lock)
    {
      if (this.listener == null) {
        return;
      }
    }
    // The check and this call are separate steps; TaskTest still expects no call when cancel()
    // comes after dispatch but before the executor runs the runnable.
    this.executor.execute(new OnCanceledRunnable(this));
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
