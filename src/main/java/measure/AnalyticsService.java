/*
 * Holds an analytics log; ensureInitialized throws IllegalStateException when the log is null or
 * not flagged initialized, with a different message for each case.
 */
package measure;

public class AnalyticsService {
    public AnalyticsLog log;

    public AnalyticsService(AnalyticsLog log) {
        this.log = log;
    }

    public static void ensureInitialized(AnalyticsLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!log.initialized) {
            throw new IllegalStateException("Component not initialized: " + log.getClass());
        }
    }
}
