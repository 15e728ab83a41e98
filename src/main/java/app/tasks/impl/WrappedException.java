package app.tasks.impl;

/**
 * Thrown by Task.getResult on a failed task; its cause is the task's exception.
 */
public final class WrappedException extends RuntimeException
{
  /**
   * Unchecked, so callers of getResult need no throws clause for the task's exception.
   */
  public WrappedException(Throwable cause)
  {
    super(cause);
  }
}
