/*
 * Exercises DispatchRunnable by building each collaborator in a known state, running the runnable
 * on the test thread and checking the outcome it leaves behind. The numeric first constructor
 * argument differs with the job under test. The helpers cover common setups: done makes an
 * already-succeeded task, call runs a callable as kind 1, chain runs a continuation against a
 * finished task, and failure unwraps a task's failure. Exec records runnables instead of running
 * them, which shows when a loop hands itself back to its executor.
 */
package app.dispatch;

import static org.junit.Assert.*;

import completion.FutureCallback;
import coroutines.*;
import dispatchers.TaskLoop;
import futures.ListenableFutureTask;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import mlkit.MlKitException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.*;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatchTest {
    /**
     * isDispatchNeeded returns true until fail is set and then throws that exception. dispatch
     * only records the runnable, so nothing handed to it runs unless the test runs it itself.
     */
    static class Exec extends TaskExecutor {
        RuntimeException fail;
        final List<Runnable> dispatched = new ArrayList<>();

        public boolean isDispatchNeeded(Object c) {
            if (fail != null) {
                throw fail;
            }
            return true;
        }

        public void dispatch(Object c, Runnable r) {
            dispatched.add(r);
        }
    }

    /**
     * getResult must throw TaskException here. The returned cause is the failure the task
     * completed with, so it can be compared by identity.
     */
    static Throwable failure(Task t) {
        return assertThrows(TaskException.class, t::getResult).getCause();
    }

    static TaskImpl done(Object v) {
        TaskImpl t = new TaskImpl();
        t.setResult(v);
        return t;
    }

    /**
     * The runnable runs synchronously, so the returned task is already complete.
     */
    static TaskImpl call(Callable<Object> c) {
        TaskCompletion tc = new TaskCompletion();
        new DispatchRunnable(1, c, tc).run();
        return tc.completionSource;
    }

    /**
     * The runner gets a finished task whose result is "in", and res takes whatever outcome the
     * task returned by the continuation has.
     */
    static TaskImpl chain(TaskRunner.Continuation c) {
        TaskImpl res = new TaskImpl();
        new DispatchRunnable(new TaskRunner(c, res), done("in")).run();
        return res;
    }

    @Test
    public void callableCompletesTask() {
        assertEquals("ok", call(() -> "ok").getResult());
        IOException io = new IOException();
        // An IOException is not passed through as is: it comes back wrapped in MlKitException with
        // a fixed message. An MlKitException thrown by the callable is kept as the failure
        // unchanged.
        Throwable f = failure(call(() -> { throw io; }));
        assertTrue(f instanceof MlKitException);
        assertEquals("Internal error has occurred when executing ML Kit tasks", f.getMessage());
        assertSame(io, f.getCause());
        MlKitException m = new MlKitException("m", null);
        assertSame(m, failure(call(() -> { throw m; })));
    }

    @Test
    public void continuationOutcomeBecomesRunnerResult() {
        // The result "in" plus "-out" gives "in-out". A null return fails the runner with a
        // NullPointerException, and a thrown TaskException is unwrapped to its cause.
        assertEquals("in-out", chain(t -> done(t.getResult() + "-out")).getResult());
        Throwable f = failure(chain(t -> null));
        assertTrue(f instanceof NullPointerException);
        assertEquals("Continuation returned null", f.getMessage());
        IOException io = new IOException();
        assertSame(io, failure(chain(t -> { throw new TaskException(io); })));
    }

    @Test
    public void pendingContinuationPassesLaterOutcome() {
        // The continuation may return an unfinished task, and res stays pending until that task
        // ends. finish() with no result cancels it, so res.getResult throws CancellationException.
        TaskImpl late = new TaskImpl();
        TaskImpl res = chain(t -> late);
        late.setResult("late");
        assertEquals("late", res.getResult());
        IOException io = new IOException();
        TaskImpl failing = new TaskImpl();
        res = chain(t -> failing);
        failing.setFailure(io);
        assertSame(io, failure(res));
        TaskImpl cancelled = new TaskImpl();
        res = chain(t -> cancelled);
        cancelled.finish();
        assertThrows(CancellationException.class, res::getResult);
    }

    @Test
    public void successListenerGetsResultUnlessCleared() {
        List<Object> got = new ArrayList<>();
        TaskSource s = new TaskSource(TaskExecutors.direct, null);
        s.listener = got::add;
        new DispatchRunnable(s, done("r")).run();
        // Clearing the listener before the second run keeps "x" from being delivered, so only "r"
        // is seen.
        s.listener = null;
        new DispatchRunnable(s, done("x")).run();
        assertEquals(List.of("r"), got);
    }

    @Test
    public void futureCallbackGetsOutcome() {
        List<Object> got = new ArrayList<>();
        FutureCallback cb = new FutureCallback() {
            public void onSuccess(Object r) {
                got.add(r);
            }

            public void onFailure(Throwable t) {
                got.add(t);
            }
        };
        IOException io = new IOException();
        ExecutionTask ok = new ExecutionTask(() -> "v");
        ExecutionTask bad = new ExecutionTask(() -> { throw io; });
        ExecutionTask cancelled = new ExecutionTask(() -> "c");
        // ok and bad have already run and cancelled is cancelled, so every dispatch finds a
        // finished future. bad's IOException reaches onFailure as itself, not wrapped.
        // Cancellation reaches neither callback and only sets cancelled on the last handler.
        ok.run();
        bad.run();
        cancelled.cancel(false);
        ListenableFutureTask h = null;
        for (ExecutionTask in : List.of(ok, bad, cancelled)) {
            h = new ListenableFutureTask(in, cb);
            new DispatchRunnable(13, in, h).run();
            assertNull(h.pendingFuture);
        }
        assertEquals(List.of("v", io), got);
        assertTrue(h.cancelled);
    }

    @Test
    public void queueRunsItemQueuedByItemAfterIt() {
        TaskQueue q = new TaskQueue();
        List<String> log = new ArrayList<>();
        TaskItem a = () -> {
            q.process(() -> log.add("b"));
            log.add("a");
        };
        // b is queued while a is still running, and it runs after a finishes in the same run
        // rather than nested inside it.
        new DispatchRunnable(16, a, q).run();
        assertEquals(List.of("a", "b"), log);
        // An item that throws leaves what it queued for the next run, which runs it before its own item.
        TaskItem bad = () -> {
            q.process(() -> log.add("c"));
            throw new NullPointerException();
        };
        assertThrows(NullPointerException.class, () -> new DispatchRunnable(16, bad, q).run());
        new DispatchRunnable(16, (TaskItem) () -> log.add("d"), q).run();
        assertEquals(List.of("a", "b", "c", "d"), log);
    }

    @Test
    public void loopRunsTasksAndReportsFailures() {
        List<Object> log = new ArrayList<>();
        Thread th = Thread.currentThread();
        // A task that throws is reported to this handler instead of failing the test. The finally
        // block restores the thread's original handler.
        Thread.UncaughtExceptionHandler old = th.getUncaughtExceptionHandler();
        th.setUncaughtExceptionHandler((t, e) -> log.add(e));
        RuntimeException boom = new RuntimeException();
        try {
            TaskLoop loop = new TaskLoop(new Exec());
            // A count of 1 stands for the worker slot this runnable holds. The slot is released
            // once the queue is drained. The runnable's own task runs first, and boom does not
            // keep r3 from running.
            TaskLoop.runningWorkers.set(loop, 1);
            loop.queue.add(() -> { throw boom; });
            loop.queue.add(() -> log.add("r3"));
            new DispatchRunnable(18, (Runnable) () -> log.add("r1"), loop).run();
            assertEquals(List.of("r1", boom, "r3"), log);
            assertEquals(0, TaskLoop.runningWorkers.get(loop));
        } finally {
            th.setUncaughtExceptionHandler(old);
        }
    }

    @Test
    public void loopYieldsAfterSixteenAndGivesUpSlotOnEscape() {
        // One pass runs sixteen tasks and then hands the same runnable back through the executor,
        // leaving the rest queued and keeping the slot. Once isDispatchNeeded throws, the
        // exception escapes wrapped in RunnableException and the slot count drops to 0.
        Exec exec = new Exec();
        TaskLoop loop = new TaskLoop(exec);
        TaskLoop.runningWorkers.set(loop, 1);
        AtomicInteger ran = new AtomicInteger();
        for (int i = 0; i < 20; i++) {
            loop.queue.add(ran::incrementAndGet);
        }
        DispatchRunnable r = new DispatchRunnable(18, (Runnable) ran::incrementAndGet, loop);
        r.run();
        assertEquals(16, ran.get());
        assertEquals(List.of(r), exec.dispatched);
        assertEquals(4, loop.queue.size());
        assertEquals(1, TaskLoop.runningWorkers.get(loop));
        exec.fail = new IllegalStateException();
        for (int i = 0; i < 12; i++) {
            loop.queue.add(ran::incrementAndGet);
        }
        assertSame(exec.fail, assertThrows(RunnableException.class, r::run).getCause());
        assertEquals(0, TaskLoop.runningWorkers.get(loop));
    }
}
