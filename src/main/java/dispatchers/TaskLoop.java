package dispatchers;

import coroutines.TaskExecutor;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** A queue drained by workers; workerCount counts the running ones. */
public class TaskLoop {
    /**
     * Reflects on the field by name, so workerCount must stay a volatile int with that name.
     */
    public static final AtomicIntegerFieldUpdater<TaskLoop> runningWorkers =
            AtomicIntegerFieldUpdater.newUpdater(TaskLoop.class, "workerCount");
    public final TaskExecutor dispatcher;
    public final Object workerLock = new Object();
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    volatile int workerCount;

    public TaskLoop(TaskExecutor d) {
        dispatcher = d;
    }

    /** The next task, or null after giving up the worker slot when the queue is empty. */
    public Runnable nextTask() {
        while (true) {
            Runnable r = queue.poll();
            if (r != null) {
                return r;
            }
            synchronized (workerLock) {
                // The count drops before the final empty check; if a task arrived meanwhile, the
                // worker takes its slot back and polls again instead of exiting.
                runningWorkers.decrementAndGet(this);
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers.incrementAndGet(this);
            }
        }
    }
}
