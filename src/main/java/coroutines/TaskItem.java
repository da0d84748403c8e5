package coroutines;

/** One unit of work queued on a TaskQueue. */
public interface TaskItem extends Runnable {
}
