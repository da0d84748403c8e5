/*
 * Pairs a PreferenceStore with an interval in milliseconds, both fixed at construction.
 */
package analytics;

public class PeriodicTask {
    public final PreferenceStore store;
    public final long intervalMillis;

    public PeriodicTask(PreferenceStore store, long intervalMillis) {
        this.store = store;
        this.intervalMillis = intervalMillis;
    }
}
