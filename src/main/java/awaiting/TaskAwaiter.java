/*
 * Gives an uninterruptible get on a future. A failure still surfaces as ExecutionException, and
 * cancellation as the CancellationException that get throws.
 */
package awaiting;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskAwaiter {
    /** Waits through interrupts until f is done, then restores the interrupt flag. */
    public static Object await(Future<?> f) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return f.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                // Restoring the flag in finally also covers the exception paths, so a caller sees
                // the interrupt even when the future failed.
                Thread.currentThread().interrupt();
            }
        }
    }
}
