/*
 * Delivers one task to the handler's listener while holding its lock. A cancel on another thread
 * therefore waits for a running callback, and no callback starts after cancel returns.
 */
package app.tasks.impl;

final class OnCompleteRunnable
  implements Runnable
{
  private final OnCompleteHandler parent;
  private final Task task;

  OnCompleteRunnable(OnCompleteHandler handler, Task completed)
  {
    this.parent = handler;

    this.task = completed;
  }

  @Override
  public final void run()
  {
    synchronized (this.parent.lock)
    {
      if (this.parent.listener != null)
      {
        this.parent.listener.onComplete(this.task);
      }
    }
  }
}
