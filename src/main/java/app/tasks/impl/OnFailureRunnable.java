/*
 * Passes the task's exception to the failure listener under the handler's lock. A listener cleared
 * by cancel before this runs is skipped.
 */
package app.tasks.impl;

final class OnFailureRunnable
  implements Runnable
{
  private final OnFailureHandler parent;
  private final Task task;

  OnFailureRunnable(OnFailureHandler handler, Task completed)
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
        this.parent.listener.onFailure(this.task.getException());
      }
    }
  }
}
