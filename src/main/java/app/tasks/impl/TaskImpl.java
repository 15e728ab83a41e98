package app.tasks.impl;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Dispatches only canceled tasks to the canceled listener, on the given executor.
 */
final class TaskImpl<TResult>
  implements CompletionHandler<TResult>
{
  private final Executor executor;

  @GuardedBy("mLock")
  OnCanceledListener listener;
  final Object lock = new Object();

  public TaskImpl(Executor paramExecutor, OnCanceledListener paramOnCanceledListener)
  {
    this.executor = paramExecutor;

    this.listener = paramOnCanceledListener;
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
    this.executor.execute(new CancelRunnable(this));
  }

  @Override
  public final void cancel()
  {
    synchronized (this.lock)
    {
      this.listener = null;
      return;
    }
  }
}
