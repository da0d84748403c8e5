package tasks;

import app.dispatch.DispatchRunnable;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** Passes a task's successful result to the listener on the executor. */
public class TaskSource implements Consumer<Task> {
    public final Object lock = new Object();
    // Guarded by lock; null means cleared.
    public TaskResultSetter listener;
    final Executor executor;

    public TaskSource(Executor ex, TaskCallback l) {
        executor = ex;
        listener = l;
    }

    @Override
    public void accept(Task t) {
        // Task has only TaskImpl as a subclass, so the cast always holds.
        TaskImpl task = (TaskImpl) t;
        // Read without lock under TaskImpl's rule that outcome fields are set before complete.
        if (task.canceled || task.failure != null) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
            // Handed off while holding lock, so clearing listener under lock stops any later
            // dispatch.
            executor.execute(new DispatchRunnable(this, t));
        }
    }
}
