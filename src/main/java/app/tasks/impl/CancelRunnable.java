package app.tasks.impl;

/**
 * Runs on the executor to tell the owner's listener that the task was canceled.
 */
final class CancelRunnable implements Runnable
{
  CancelRunnable(TaskImpl task)
  {
    this.owner = task;
  }

  @Override
  public final void run()
  {
    // Holding the owner's lock while calling means a concurrent cancel either finishes first and
    // suppresses the call, or waits until it returns.
    synchronized (this.owner.lock)
    {
      // The listener is null once cancel has run, so a late callback does nothing.
      if (this.owner.listener != null)
      {
        this.owner.listener.onCanceled();
      }
      return;
    }
  }

  private final TaskImpl owner;
}
