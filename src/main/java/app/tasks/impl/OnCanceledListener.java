package app.tasks.impl;

/**
 * Called when a task was canceled.
 */
public interface OnCanceledListener
{
  /**
   * Takes no arguments, since a canceled task has no result and no exception.
   */
  void onCanceled();
}
