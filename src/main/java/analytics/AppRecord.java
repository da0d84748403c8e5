/*
 * An app entry keyed by its id, as EventStorage stores it.
 */
package analytics;

public class AppRecord {
    public final String appId;

    public AppRecord(String appId) {
        this.appId = appId;
    }
}
