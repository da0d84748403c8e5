/*
 * Keeps a list of records for the measurement service. Creating one raises the service's expected
 * component count, and register reports the previous initialized value before setting it true.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;

/** Local analytics data. */
public class ServiceComponent {
    private final MeasurementService service;
    public boolean initialized;
    public final List<Object> records = new ArrayList<>();

    public ServiceComponent(MeasurementService service) {
        this.service = service;
        service.expectedComponents++;
    }

    public void register() {
        service.countInitialization(initialized);
        initialized = true;
    }

    public void reset() {
        records.clear();
    }
}
