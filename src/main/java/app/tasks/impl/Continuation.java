package app.tasks.impl;

/**
 * Turns the result of a finished task into the next task.
 */
public interface Continuation<TResult, TContinuationResult>
{
  /**
   * The continued task fails if this throws or returns null, and otherwise ends as the returned
   * task ends.
   */
  Task<TContinuationResult> then(TResult result) throws Exception;
}
