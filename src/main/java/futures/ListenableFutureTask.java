/*
 * Pairs a callback with a pending future that can be cancelled; volatile fields let other threads
 * see the flag and the future.
 */
package futures;

import completion.FutureCallback;
import java.util.concurrent.Future;

public class ListenableFutureTask extends FutureHolder {
    public volatile Future<?> pendingFuture;
    public volatile boolean cancelled;

    public ListenableFutureTask(Future<?> pending, FutureCallback cb) {
        super(cb);
        pendingFuture = pending;
    }

    /** Marks this cancelled and cancels the pending future; false when already cancelled. */
    public boolean cancel(boolean mayInterrupt) {
        if (cancelled) {
            return false;
        }
        cancelled = true;
        // Reads the volatile field once so the null check and the cancel use the same future.
        Future<?> f = pendingFuture;
        if (f != null) {
            f.cancel(mayInterrupt);
        }
        return true;
    }
}
