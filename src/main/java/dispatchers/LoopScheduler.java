/*
 * Dispatches a runnable through an executor and rewraps any throwable from dispatch in a
 * RunnableException that names the executor and context.
 */
package dispatchers;

import coroutines.RunnableException;
import coroutines.TaskExecutor;

public final class LoopScheduler {
    public static void dispatchSafely(TaskExecutor d, Object context, Runnable r) {
        try {
            d.dispatch(context, r);
        } catch (Throwable t) {
            throw new RunnableException(t, d, context);
        }
    }
}
