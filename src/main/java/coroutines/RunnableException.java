/*
 * Wraps an executor's failure; the message names the executor and the context.
 */
package coroutines;

public class RunnableException extends RuntimeException {
    public RunnableException(Throwable cause, TaskExecutor d, Object context) {
        super(d + " threw an exception, context = " + context, cause);
    }
}
