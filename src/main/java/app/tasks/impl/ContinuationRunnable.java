/*
 * Performs one continuation step when the forwarder's executor runs it. It passes the source
 * task's result to the continuation and turns a thrown exception or a null return into a failure
 * or cancellation on the forwarder. Otherwise it makes the forwarder listen to the returned task.
 */
package app.tasks.impl;

import java.util.concurrent.CancellationException;

final class ContinuationRunnable
  implements Runnable
{
  private final ContinuationForwarder parent;
  private final Task task;

  ContinuationRunnable(ContinuationForwarder forwarder, Task completed)
  {
    this.parent = forwarder;

    this.task = completed;
  }

  @Override
  public final void run()
  {
    Task nextTask;
    try
    {
      // getResult is inside the try, so anything it throws takes the same routes as an exception
      // thrown by then.
      nextTask = this.parent.continuation.then(this.task.getResult());
    }
    catch (WrappedException wrapped)
    {
      // Report the wrapped cause when it is an Exception.
      if (wrapped.getCause() instanceof Exception) {
        this.parent.onFailure((Exception)wrapped.getCause());
        return;
      }
      // A null cause, or one that is not an Exception, leaves the wrapper itself as the reported
      // failure.
      this.parent.onFailure(wrapped);
      return;
    }
    catch (CancellationException canceled)
    {
      // CancellationException is a RuntimeException, so its catch must stay above the general one
      // or javac rejects it.
      this.parent.onCanceled();
      return;
    }
    catch (Exception exception)
    {
      this.parent.onFailure(exception);
      return;
    }

    if (nextTask == null)
    {
      this.parent.onFailure(new NullPointerException("Continuation returned null"));

      return;
    }

    nextTask.addOnSuccessListener(ListenerExecutors.DEFAULT, this.parent);
    nextTask.addOnFailureListener(ListenerExecutors.DEFAULT, this.parent);
    nextTask.addOnCanceledListener(ListenerExecutors.DEFAULT, this.parent);
  }
}
