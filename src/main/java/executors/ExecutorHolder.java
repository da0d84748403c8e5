package executors;

import java.util.concurrent.Executor;

/** Runs each command at once on the calling thread. */
public final class ExecutorHolder implements Executor {
    @Override
    public void execute(Runnable r) {
        // No thread hop: an exception from r reaches the caller of execute.
        r.run();
    }
}
