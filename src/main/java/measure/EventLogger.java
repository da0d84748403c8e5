/*
 * Logs a named event with its parameters for an app id.
 */
package measure;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String appId, String name, Bundle params);
}
