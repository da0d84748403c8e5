/*
 * A one-shot task: complete records a result, failure or cancellation under lock once, then runs
 * queued listeners outside it. Each add also flushes, so a listener added after completion runs at
 * once and one added earlier waits for completion. Listeners test the outcome and call their
 * executor only on a match.
 */
package tasks;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class TaskImpl extends Task {
    public final Object lock = new Object();
    // Written once under lock before complete is set, so a reader that saw complete under lock
    // may read them without it.
    boolean complete, canceled;
    Object result;
    Exception failure;
    public final ConcurrentLinkedQueue<Consumer<Task>> listenerQueue = new ConcurrentLinkedQueue<>();

    public void setResult(Object r) {
        complete(r, null, false);
    }

    public void setFailure(Exception e) {
        // Null is rejected because a completed task with null failure and no cancel reads as a
        // success with a null result.
        complete(null, Objects.requireNonNull(e), false);
    }

    /** Completes the task as cancelled; a task already complete stays as it is. */
    public void finish() {
        complete(null, null, true);
    }

    private void complete(Object r, Exception e, boolean cancel) {
        synchronized (lock) {
            if (complete) {
                if (cancel) {
                    return;
                }
                // Reached only when a result or failure arrives for a task already complete.
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = r;
            failure = e;
            canceled = cancel;
        }
        // Flushing after the lock is released keeps listener code and executors from running while
        // it is held.
        flushIfComplete();
    }

    /** Runs each queued listener once; poll hands every entry to one caller only. */
    public void flushIfComplete() {
        // Seeing complete under lock makes the fields written in complete visible to the listeners
        // that read them.
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        for (Consumer<Task> l; (l = listenerQueue.poll()) != null; ) {
            l.accept(this);
        }
    }

    @Override
    public Task addFailureListener(Executor ex, TaskCallback l) {
        listenerQueue.add(t -> {
            // Reads failure without the lock, relying on the flush having seen complete under it.
            if (failure != null) {
                ex.execute(() -> l.failWith(failure));
            }
        });
        flushIfComplete();
        return this;
    }

    @Override
    public Task addCancelListener(Executor ex, TaskCallback l) {
        listenerQueue.add(t -> {
            // Runs onCanceled only for a cancelled task; a result or failure leaves this listener
            // silent.
            if (canceled) {
                ex.execute(l::onCanceled);
            }
        });
        flushIfComplete();
        return this;
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled");
            }
            if (failure != null) {
                // Wraps the failure unchecked so getResult needs no throws clause.
                throw new TaskException(failure);
            }
            return result;
        }
    }
}
