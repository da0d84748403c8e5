/*
 * Wraps an EventStorage held in a public final field.
 */
package analytics;

public class DataManager {
    public final EventStorage storage;

    public DataManager(EventStorage storage) {
        this.storage = storage;
    }
}
