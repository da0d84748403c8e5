package tasks;

/** Receives every outcome of a task: consume for a result, failWith, onCanceled. */
public interface TaskCallback extends TaskResultSetter {
    /**
     * Called only with a non-null exception, since TaskImpl rejects a null failure.
     */
    void failWith(Exception e);

    void onCanceled();
}
