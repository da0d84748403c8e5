/*
 * Holds a warning channel and the flag that ensureInitialized checks.
 */
package measure;

public class AnalyticsLog {
    public final LogChannel warnings = new LogChannel();
    public boolean initialized;
}
