package analytics;

public class EventHandler {
    private final MeasurementService service;
    public boolean initialized;

    public EventHandler(MeasurementService service) {
        this.service = service;
        service.expectedComponents++;
    }

    public void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        initialized = true;
        service.initializedCount.incrementAndGet();
    }
}
