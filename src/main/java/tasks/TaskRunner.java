package tasks;

/** Runs a continuation on a finished task and passes its task's outcome to resultTask. */
public class TaskRunner implements TaskCallback {
    public interface Continuation {
        Object then(Task t) throws Exception;
    }

    public final Continuation continuation;
    public final TaskImpl resultTask;

    public TaskRunner(Continuation c, TaskImpl resultTask) {
        continuation = c;
        this.resultTask = resultTask;
    }

    @Override
    public void consume(Object value) {
        resultTask.setResult(value);
    }

    @Override
    public void failWith(Exception e) {
        // resultTask fails with the same exception; if it is already complete, this throws.
        resultTask.setFailure(e);
    }

    @Override
    public void onCanceled() {
        // A cancelled source cancels resultTask; an already complete resultTask stays unchanged.
        resultTask.finish();
    }
}
