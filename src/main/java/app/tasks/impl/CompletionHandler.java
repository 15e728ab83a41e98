/*
 * Lets callers treat each handler kind alike: pass it a task through dispatch, or call cancel.
 */
package app.tasks.impl;

interface CompletionHandler<TResult>
{
  void dispatch(Task<TResult> task);

  void cancel();
}
