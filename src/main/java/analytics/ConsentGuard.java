/*
 * Tracks consent diagnostics through the stored timestamp. Zero means nothing is pending, and a
 * pending entry times out once more than 86,400,000 ms (24 hours) have passed.
 */
package analytics;

public class ConsentGuard {
    private static final long TTL_MILLIS = 86_400_000L;
    public final MeasurementService service;

    public ConsentGuard(MeasurementService service) {
        this.service = service;
    }

    public boolean isPending() {
        return service.preferences.consentDiagnosticsTimestamp.get() > 0;
    }

    public boolean isTimedOut() {
        return isPending() && System.currentTimeMillis() - service.preferences.consentDiagnosticsTimestamp.get() > TTL_MILLIS;
    }
}
