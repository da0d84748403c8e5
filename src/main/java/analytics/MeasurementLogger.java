/*
 * Writes log lines under the tag "FA" at a priority fixed per instance, appending arguments as
 * "msg: a" or "msg: a, b".
 */
package analytics;

import android.util.Log;

public class MeasurementLogger {
    private final int priority;

    public MeasurementLogger(int priority) {
        this.priority = priority;
    }

    public void log(String msg) {
        Log.println(priority, "FA", msg);
    }

    public void logWithArg(Object a, String msg) {
        log(msg + ": " + a);
    }

    public void logWithArgs(Object a, Object b, String msg) {
        log(msg + ": " + a + ", " + b);
    }
}
