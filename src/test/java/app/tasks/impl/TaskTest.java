/*
 * Tests Task through TaskCompletionSource. QueueExecutor holds executor work until runAll, so a
 * test can tell listeners that run on the calling thread from those that wait for the executor.
 * listen attaches one listener of each kind and records what each reports. The tests settle tasks
 * by success, failure and cancel, cancel handlers directly, and chain tasks with continueWithTask,
 * checking how each outcome reaches the target.
 */
package app.tasks.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TaskTest {
    // Queues runnables, so a test sees what ran on the executor and when
    static class QueueExecutor implements Executor {
        final List<Runnable> queued = new ArrayList<>();

        @Override
        public void execute(Runnable runnable) {
            queued.add(runnable);
        }

        void runAll() {
            // Copying and clearing before running means runnables queued during the run wait for
            // the next runAll instead of changing the list being looped over.
            List<Runnable> now = new ArrayList<>(queued);
            queued.clear();
            now.forEach(Runnable::run);
        }
    }

    // Adds every kind of listener to the task and returns what each one was told
    private static List<String> listen(Task<String> task, QueueExecutor executor) {
        List<String> calls = new ArrayList<>();
        task.addOnSuccessListener(executor, result -> calls.add("success " + result));
        task.addOnFailureListener(executor, e -> calls.add("failure " + e.getMessage()));
        task.addOnCanceledListener(executor, () -> calls.add("canceled"));
        // The complete listener takes no executor, so its entry appears as soon as the task
        // settles; the other three wait in the queue.
        task.addOnCompleteListener(t -> calls.add("complete " + t.isSuccessful()));
        return calls;
    }

    @Test
    public void eachListenerFiresOnceForItsOutcomeOnItsExecutor() {
        QueueExecutor executor = new QueueExecutor();
        TaskCompletionSource<String> succeeded = new TaskCompletionSource<>();
        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        TaskCompletionSource<String> canceled = new TaskCompletionSource<>();
        List<String> onSuccess = listen(succeeded.getTask(), executor);
        List<String> onFailure = listen(failed.getTask(), executor);
        List<String> onCancel = listen(canceled.getTask(), executor);

        succeeded.setResult("loaf");
        failed.setException(new IllegalStateException("oven off"));
        canceled.setCanceled();
        // Before runAll only the complete listener has run. Each of the three tasks queued one
        // runnable, for the listener matching its outcome, which makes 3.
        assertEquals(List.of("complete true"), onSuccess);
        assertEquals(3, executor.queued.size());
        executor.runAll();

        assertEquals(List.of("complete true", "success loaf"), onSuccess);
        assertEquals(List.of("complete false", "failure oven off"), onFailure);
        assertEquals(List.of("complete false", "canceled"), onCancel);

        // added after the end, a listener is dispatched at once
        List<String> late = listen(succeeded.getTask(), executor);
        executor.runAll();
        // On a succeeded task, adding the success listener queues its runnable, the failure and
        // cancel handlers queue nothing, and the complete listener runs as it is added. Its entry
        // therefore comes before the success entry.
        assertEquals(List.of("complete true", "success loaf"), late);
    }

    @Test
    public void canceledHandlersNoLongerFire() {
        QueueExecutor executor = new QueueExecutor();
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setCanceled();
        List<String> calls = new ArrayList<>();
        // Building the handlers directly, without a Task, lets the test call dispatch and cancel
        // in a chosen order.
        List<CompletionHandler<String>> handlers = List.of(
                new OnCompleteHandler<>(executor, t -> calls.add("complete")),
                new OnCanceledHandler<>(executor, () -> calls.add("canceled")));

        // canceled before dispatch, and after dispatch but before the executor runs
        for (CompletionHandler<String> handler : handlers) {
            // This first dispatch queues a runnable and the second comes after cancel; runAll then
            // has to find the listener cleared, so calls stays empty.
            handler.dispatch(source.getTask());
            handler.cancel();
            handler.dispatch(source.getTask());
        }
        executor.runAll();
        assertEquals(List.of(), calls);
    }

    private static <T> Task<T> continued(Task<String> source, Continuation<String, T> continuation) {
        // DEFAULT runs everything at once, so each target is settled as soon as its source and the
        // returned task are.
        return source.continueWithTask(ListenerExecutors.DEFAULT, continuation);
    }

    @Test
    public void continueWithTaskSettlesTargetAsTheReturnedTaskEnds() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        TaskCompletionSource<Integer> next = new TaskCompletionSource<>();
        Task<Integer> target = continued(source.getTask(), result -> next.getTask());
        source.setResult("rye");
        // After the source succeeds, the target still waits on next: it is neither successful nor
        // carrying an exception.
        assertTrue(!target.isSuccessful() && target.getException() == null);
        next.setResult(3);
        assertEquals(Integer.valueOf(3), target.getResult());

        TaskCompletionSource<String> failing = new TaskCompletionSource<>();
        Exception burnt = new Exception("burnt");
        Task<String> failedTarget = continued(failing.getTask(), result -> failing.getTask());
        failing.setException(burnt);
        // assertSame checks that the source's own exception object reaches the target.
        assertSame(burnt, failedTarget.getException());

        // Cancel spreads from either side: from a continuation that returns a canceled task, and
        // from a canceled source whose continuation would have succeeded.
        Task<String> canceledTarget = continued(Tasks.done("x"), result -> Tasks.canceled());
        assertTrue(canceledTarget.isCanceled());
        assertTrue(continued(Tasks.canceled(), result -> Tasks.done("y")).isCanceled());

        // A continuation that returns null fails the target with a NullPointerException instead of
        // throwing to the caller.
        Task<String> nullTarget = continued(Tasks.done("x"), result -> null);
        assertTrue(nullTarget.getException() instanceof NullPointerException);

        // An exception thrown inside the continuation becomes the target's exception.
        Task<String> thrownTarget = continued(Tasks.done("x"), result -> {
            throw new IllegalArgumentException("no flour");
        });
        assertEquals("no flour", thrownTarget.getException().getMessage());
    }

    static final class Tasks {
        static Task<String> done(String result) {
            TaskCompletionSource<String> source = new TaskCompletionSource<>();
            source.setResult(result);
            return source.getTask();
        }

        static Task<String> canceled() {
            TaskCompletionSource<String> source = new TaskCompletionSource<>();
            source.setCanceled();
            return source.getTask();
        }
    }
}
