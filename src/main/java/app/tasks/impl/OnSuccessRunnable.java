/*
 * Hands the task's result to the success listener while holding the handler's lock, so the call
 * cannot overlap cancel. The call is skipped once the listener is null.
 */
package app.tasks.impl;

final class OnSuccessRunnable
  implements Runnable
{
  private final OnSuccessHandler parent;
  private final Task task;

  OnSuccessRunnable(OnSuccessHandler handler, Task completed)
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
        this.parent.listener.onSuccess(this.task.getResult());
      }
    }
  }
}
