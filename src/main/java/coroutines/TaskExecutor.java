/*
 * Abstract executor of blocks for a context; by default every context needs dispatch.
 */
package coroutines;

public abstract class TaskExecutor {
    public boolean isDispatchNeeded(Object context) {
        return true;
    }

    public abstract void dispatch(Object context, Runnable block);
}
