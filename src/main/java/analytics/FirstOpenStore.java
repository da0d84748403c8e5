/*
 * Reads and writes one long under a fixed key through the PreferenceStore, so each call carries
 * the worker-thread and initialized checks of getPreferences.
 */
package analytics;

/** A long preference with a default. */
public class FirstOpenStore {
    private final PreferenceStore store;
    private final String key;
    private final long defaultValue;

    public FirstOpenStore(PreferenceStore store, String key, long defaultValue) {
        this.store = store;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return store.getPreferences().getLong(key, defaultValue);
    }

    public void set(long value) {
        // apply() writes to disk asynchronously, but a later get already sees the new value.
        store.getPreferences().edit().putLong(key, value).apply();
    }
}
