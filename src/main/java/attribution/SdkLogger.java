/*
 * Logs errors under a fixed tag; a null message prints as "null".
 */
package attribution;

import android.util.Log;

public final class SdkLogger {
    public static void error(String msg) {
        Log.e("SdkLogger", String.valueOf(msg));
    }
}
