package tasks;

import java.util.concurrent.Executor;

/** The constructor is package-private, so TaskImpl is the only kind of Task. */
public abstract class Task {
    Task() {
    }

    public abstract Task addFailureListener(Executor ex, TaskCallback l);

    public abstract Task addCancelListener(Executor ex, TaskCallback l);

    /**
     * The value when the task ended normally; TaskImpl throws for every other outcome.
     */
    public abstract Object getResult();
}
