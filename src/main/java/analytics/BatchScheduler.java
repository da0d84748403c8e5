/*
 * Exposes a state check and the ServiceHelper; MeasurementService implements both.
 */
package analytics;

public interface BatchScheduler {
    void verifyState();

    ServiceHelper scheduler();
}
