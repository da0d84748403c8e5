/*
 * Holds the named flags whose defaults the measurement code reads. Flag.get ignores the app id and
 * always returns the constructor's value, so every app reads the same setting.
 */
package analytics;

public final class MeasurementConstants {
    public static final Flag<Long> sessionMonitorInterval = new Flag<>(86_400_000L);
    public static final Flag<Long> uploadDelay = new Flag<>(5_000L);
    public static final Flag<Boolean> triggerUriFeature = new Flag<>(Boolean.FALSE);
    public static final Flag<Integer> triggerFetchDelaySeconds = new Flag<>(10);

    /** A flag with no remote value: every app id reads the default. */
    public static final class Flag<V> {
        public final V defaultValue;

        Flag(V defaultValue) {
            this.defaultValue = defaultValue;
        }

        public V get(String appId) {
            return defaultValue;
        }
    }
}
