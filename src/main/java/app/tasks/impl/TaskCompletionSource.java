package app.tasks.impl;

/**
 * The producer side of a Task: whoever runs the operation settles the task through it.
 */
public final class TaskCompletionSource<TResult>
{
  /**
   * Each source owns exactly one task; after one setter succeeds, any further call throws
   * IllegalStateException.
   */
  private final Task<TResult> task = new Task<>();

  public Task<TResult> getTask()
  {
    return this.task;
  }

  public void setResult(TResult result)
  {
    this.task.settle(result, null, false);
  }

  public void setException(Exception exception)
  {
    this.task.settle(null, exception, false);
  }

  public void setCanceled()
  {
    this.task.settle(null, null, true);
  }
}
