/*
 * Shares one executor that runs each command on the calling thread.
 */
package tasks;

import executors.ExecutorHolder;

public final class TaskExecutors {
    public static final ExecutorHolder direct = new ExecutorHolder();
}
