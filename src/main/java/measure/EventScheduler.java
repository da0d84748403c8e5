/*
 * Passes each task to the wrapped executor, which decides when and on what thread it runs.
 */
package measure;

import java.util.concurrent.Executor;

public class EventScheduler {
    private final Executor worker;

    public EventScheduler(Executor worker) {
        this.worker = worker;
    }

    public void enqueue(Runnable task) {
        worker.execute(task);
    }
}
