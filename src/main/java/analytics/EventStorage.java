/*
 * Keeps app records, started app ids, user properties and queued tasks in plain, unsynchronized
 * collections. verifyReady throws until ensureInitialized has run.
 */
package analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** In-memory store of app records and user properties, used on the service's worker. */
public class EventStorage {
    private final ServiceHelper worker;
    public boolean initialized;
    /**
     * A second initApp with the same id replaces the earlier record.
     */
    public final Map<String, AppRecord> apps = new HashMap<>();
    /**
     * A set, so starting the same app twice keeps one entry.
     */
    public final Set<String> startedApps = new HashSet<>();
    /** Keyed appId + "/" + property name. */
    public final Map<String, Object> userProperties = new HashMap<>();
    public List<Runnable> pendingTasks;

    public EventStorage(ServiceHelper worker) {
        this.worker = worker;
    }

    public ServiceHelper scheduler() {
        return worker;
    }

    public void ensureInitialized() {
        initialized = true;
    }

    public void verifyReady() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public AppRecord getAppRecord(String appId) {
        return apps.get(appId);
    }

    public void initApp(AppRecord a) {
        apps.put(a.appId, a);
    }

    public void startApp(AppRecord a) {
        startedApps.add(a.appId);
    }

    public void setUserProperty(EventRecord e, AppRecord a) {
        // For app "a1" and property "level" the key is "a1/level", which deleteUserProperty builds
        // the same way to remove it.
        userProperties.put(a.appId + "/" + e.property.getKey(), e.property.getValue());
    }

    public void deleteUserProperty(EventRecord e, AppRecord a) {
        userProperties.remove(a.appId + "/" + e.property.getKey());
    }

    /** Runs a copy, so a task that queues another adds it for the next call. */
    public void runPending() {
        // pendingTasks must be non-null before this runs, because it is not created in this class.
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable r : tasks) {
            r.run();
        }
    }
}
