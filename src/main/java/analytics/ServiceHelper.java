/*
 * Runs measurement work on a single daemon worker thread and lets callers assert they are on it.
 * The thread factory records each thread it creates, and checkOnWorkerThread compares that
 * recorded thread with the caller.
 */
package analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServiceHelper {
    public boolean initialized;
    public final ExecutorService worker;
    /**
     * Volatile, so a caller on another thread sees the worker once the factory has set it.
     */
    private volatile Thread thread;

    public ServiceHelper(MeasurementService service) {
        service.expectedComponents++;
        worker = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "Measurement Worker");
            t.setDaemon(true);
            return thread = t;
        });
    }

    public void post(Runnable r) {
        worker.execute(r);
    }

    // Before the first post there is no worker thread, and any thread passes.
    public void checkOnWorkerThread() {
        Thread t = thread;
        if (t != null && t != Thread.currentThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
