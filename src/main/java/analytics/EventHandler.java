/*
 * A component whose single initialization is counted by the service. initialize() throws on a
 * second call because the flag is passed to the service before it is set.
 */
package analytics;

public class EventHandler {
    private final MeasurementService service;
    public boolean initialized;

    public EventHandler(MeasurementService service) {
        this.service = service;
        service.expectedComponents++;
    }

    public void initialize() {
        service.countInitialization(initialized);
        initialized = true;
    }
}
