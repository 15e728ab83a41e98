package app.tasks.impl;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Runs the continuation on the executor and links the task it returns to the forwarder's target.
 */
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
    Task localTask;
    try
    {
      // Reading the result of a failed or canceled source task throws, so those outcomes arrive
      // here as exceptions.
      localTask = (Task)this.parent.continuation.then(this.task.getResult());
    }
    catch (WrappedException localRuntimeExecutionException)
    {
      // Report the wrapped cause when it is an Exception.
      if ((localRuntimeExecutionException.getCause() instanceof Exception)) {
        this.parent.onFailure((Exception)localRuntimeExecutionException.getCause());
        return;
      }
      this.parent.onFailure(localRuntimeExecutionException);
      return;
    }
    catch (CancellationException localCancellationException)
    {
      // A cancellation thrown by the continuation or the result read cancels the target instead of
      // failing it.
      this.parent.onCanceled();
      return;
    }
    catch (Exception localException)
    {
      this.parent.onFailure(localException);
      return;
    }

    // A null task cannot carry an outcome, so the target fails with a NullPointerException.
    if (localTask == null)
    {
      this.parent.onFailure(new NullPointerException("Continuation returned null"));

      return;
    }

    Executor localExecutor = ListenerExecutors.DEFAULT;

    // All three listeners go on the returned task, so the target is settled by whichever outcome
    // it reaches.
    localTask.addOnSuccessListener(localExecutor, this.parent);
    localTask.addOnFailureListener(localExecutor, this.parent);
    localTask.addOnCanceledListener(localExecutor, this.parent);
  }
}
