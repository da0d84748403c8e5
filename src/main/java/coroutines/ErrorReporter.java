package coroutines;

public final class ErrorReporter {
    /** Hands the throwable to the current thread's uncaught-exception handler. */
    public static void handle(Object context, Throwable t) {
        Thread th = Thread.currentThread();
        // Never null for a live thread: without its own handler, the thread group handles it.
        th.getUncaughtExceptionHandler().uncaughtException(th, t);
    }
}
