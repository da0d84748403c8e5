package futures;

import awaiting.TaskAwaiter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureValues {
    /** The value of a done future; an interrupt is kept for the caller instead of thrown. */
    public static Object getDone(Future<?> f) throws ExecutionException {
        // A future not yet done is rejected with IllegalStateException instead of being waited on.
        if (!f.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + f);
        }
        return TaskAwaiter.await(f);
    }
}
