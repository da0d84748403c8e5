/*
 * Unchecked wrapper for a task's failure, thrown by getResult.
 */
package tasks;

public class TaskException extends RuntimeException {
    public TaskException(Throwable cause) {
        super(cause);
    }
}
