/*
 * Keeps events in memory in the order storeEvent is called, each as a record of app id, name and
 * parameters, alongside the service and a scheduler that callers can reach.
 */
package measure;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EventStorage {
    public AnalyticsService service;
    public final List<Event> events = new ArrayList<>();
    private final EventScheduler scheduler;

    public EventStorage(AnalyticsService service, EventScheduler scheduler) {
        this.service = service;
        this.scheduler = scheduler;
    }

    public EventScheduler getScheduler() {
        return scheduler;
    }

    public void storeEvent(String appId, String name, Bundle params) {
        // The bundle reference is stored as given, so later changes to that bundle show in the
        // stored event.
        events.add(new Event(appId, name, params));
    }

    public static class Event {
        public final String appId;
        public final String name;
        public final Bundle params;

        public Event(String appId, String name, Bundle params) {
            this.appId = appId;
            this.name = name;
            this.params = params;
        }
    }
}
