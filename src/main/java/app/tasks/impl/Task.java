/*
 * All state sits behind one private lock: the completion flags, the result, the exception and the
 * list of pending handlers. Each add…Listener method, and continueWithTask, wraps its argument in
 * a handler and passes it to addHandler, which keeps it while the task is open. settle, reached
 * through TaskCompletionSource, records the outcome and takes the kept handlers out under the
 * lock, then dispatches them outside it. Because settle can succeed only once, each handler is
 * dispatched exactly once: from settle if it was added before the end, or from addHandler if added
 * after.
 */
package app.tasks.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The result of an asynchronous operation; it is settled once through its TaskCompletionSource and
 * then dispatches itself to every handler added to it, before or after.
 */
public final class Task<TResult>
{
  private final Object lock = new Object();
  private final List<CompletionHandler<TResult>> handlers = new ArrayList<>();
  /**
   * Set by settle and never cleared; addHandler and getResult branch on it.
   */
  private boolean complete;
  private boolean canceled;
  private TResult result;
  private Exception exception;

  Task()
  {
  }

  public boolean isSuccessful()
  {
    synchronized (this.lock)
    {
      // A canceled or failed task is complete too, so complete alone does not mean success; an
      // unsettled task gives false.
      return this.complete && !this.canceled && this.exception == null;
    }
  }

  public boolean isCanceled()
  {
    synchronized (this.lock)
    {
      return this.canceled;
    }
  }

  /**
   * Throws instead of returning a value unless the task succeeded: IllegalStateException before
   * settle, CancellationException if canceled, and WrappedException with the failure as cause if
   * it failed.
   */
  public TResult getResult()
  {
    synchronized (this.lock)
    {
      if (!this.complete)
      {
        throw new IllegalStateException("Task is not yet complete");
      }
      if (this.canceled)
      {
        throw new CancellationException("Task is already canceled.");
      }
      if (this.exception != null)
      {
        throw new WrappedException(this.exception);
      }
      return this.result;
    }
  }

  public Exception getException()
  {
    synchronized (this.lock)
    {
      // Null while running, after success and after cancel; only setException stores a value here.
      return this.exception;
    }
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener)
  {
    // Complete listeners get ListenerExecutors.DEFAULT rather than a caller's executor; TaskTest
    // sees them run before its queue is drained.
    return addHandler(new OnCompleteHandler<>(ListenerExecutors.DEFAULT, listener));
  }

  public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener)
  {
    return addHandler(new OnSuccessHandler<>(executor, listener));
  }

  public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener)
  {
    return addHandler(new OnFailureHandler<>(executor, listener));
  }

  public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener)
  {
    return addHandler(new OnCanceledHandler<>(executor, listener));
  }

  public <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, TContinuationResult> continuation)
  {
    TaskCompletionSource<TContinuationResult> target = new TaskCompletionSource<>();
    // TaskTest expects target to settle only once both this task and the task the continuation
    // returns have ended.
    addHandler(new ContinuationForwarder<>(executor, continuation, target));
    return target.getTask();
  }

  private Task<TResult> addHandler(CompletionHandler<TResult> handler)
  {
    synchronized (this.lock)
    {
      if (!this.complete)
      {
        this.handlers.add(handler);
        // Returning while still holding the lock means an open task's handler is left for settle
        // and is not also dispatched below.
        return this;
      }
    }
    // A handler added after the end is dispatched at once.
    handler.dispatch(this);
    return this;
  }

  /**
   * Settles the task once and dispatches it to the handlers added so far.
   */
  void settle(TResult value, Exception failure, boolean cancel)
  {
    List<CompletionHandler<TResult>> toDispatch;
    synchronized (this.lock)
    {
      if (this.complete)
      {
        // A second settle, such as setResult after setCanceled, throws here and dispatches
        // nothing.
        throw new IllegalStateException("Task is already complete");
      }
      this.complete = true;
      this.result = value;
      this.exception = failure;
      this.canceled = cancel;
      // Copy then clear, so the list keeps no handlers after the end; later ones see complete and
      // are dispatched by addHandler.
      toDispatch = new ArrayList<>(this.handlers);
      this.handlers.clear();
    }
    // Dispatching outside the lock means other threads reading the task or adding handlers are not
    // held up while handlers run.
    for (CompletionHandler<TResult> handler : toDispatch)
    {
      handler.dispatch(this);
    }
  }
}
