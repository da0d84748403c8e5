/*
 * Producer side of a TaskImpl: setResult and setException complete it once, and a second call
 * throws.
 */
package tasks;

public class TaskCompletion {
    public final TaskImpl completionSource = new TaskImpl();

    public void setResult(Object r) {
        completionSource.setResult(r);
    }

    public void setException(Exception e) {
        completionSource.setFailure(e);
    }
}
