/*
 * Calls the canceled listener of an OnCanceledHandler while holding that handler's lock, and skips
 * the call when the listener field is null.
 */
package app.tasks.impl;

final class OnCanceledRunnable implements Runnable
{
  OnCanceledRunnable(OnCanceledHandler handler)
  {
    this.owner = handler;
  }

  @Override
  public final void run()
  {
    synchronized (this.owner.lock)
    {
      if (this.owner.listener != null)
      {
        this.owner.listener.onCanceled();
      }
    }
  }

  private final OnCanceledHandler owner;
}
