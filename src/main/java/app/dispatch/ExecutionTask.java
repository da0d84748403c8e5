/*
 * A FutureTask running a Callable that yields an Object result.
 */
package app.dispatch;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ExecutionTask extends FutureTask<Object> {
    public ExecutionTask(Callable<Object> c) {
        super(c);
    }
}
