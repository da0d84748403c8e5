/*
 * Logs message and argument as an Android warning tagged FA.
 */
package measure;

import android.util.Log;

public class LogChannel {
    public void report(Object arg, String message) {
        Log.w("FA", message + ": " + arg);
    }
}
