/*
 * A measurement component holding an initialized flag and a timer; constructing it adds one to the
 * service's expected component count.
 */
package analytics;

import android.os.SystemClock;

public class RemoteConfigHolder {
    public final MeasurementService service;
    public boolean initialized;
    public final Timer timer = new Timer();

    public RemoteConfigHolder(MeasurementService service) {
        this.service = service;
        service.expectedComponents++;
    }

    public static final class Timer {
        public boolean running;
        public long startedAt;

        public void start() {
            // Elapsed realtime is unaffected by wall-clock changes, so durations measured from
            // this start stay valid if the user resets the clock.
            startedAt = SystemClock.elapsedRealtime();
            running = true;
        }
    }
}
