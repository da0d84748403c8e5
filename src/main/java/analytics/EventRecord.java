package analytics;

import java.util.Map;

/** A user property of an app: the entry's key is the name, its value the value (null deletes). */
public class EventRecord {
    /**
     * EventStorage builds keys from the AppRecord passed alongside, not from this appId.
     */
    public final String appId;
    public final Map.Entry<String, Object> property;

    public EventRecord(String appId, Map.Entry<String, Object> property) {
        this.appId = appId;
        this.property = property;
    }
}
