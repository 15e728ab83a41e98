package app.tasks.impl;

import java.util.concurrent.Executor;

/**
 * Executors for listeners.
 */
public final class ListenerExecutors
{
  /**
   * Runs each listener at once on the calling thread.
   */
  public static final Executor DEFAULT = Runnable::run;

  /**
   * No instances; the class only holds shared executors.
   */
  private ListenerExecutors()
  {
  }
}
