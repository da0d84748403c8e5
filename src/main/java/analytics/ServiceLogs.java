/*
 * Groups measurement loggers by Android log priority, one field per level, with two loggers each
 * at WARN and ERROR. Construction adds one to the service's expected component count.
 */
package analytics;

import android.util.Log;

public class ServiceLogs {
    public boolean initialized;
    public final MeasurementLogger verbose = new MeasurementLogger(Log.VERBOSE);
    public final MeasurementLogger debug = new MeasurementLogger(Log.DEBUG);
    public final MeasurementLogger info = new MeasurementLogger(Log.INFO);
    public final MeasurementLogger warning = new MeasurementLogger(Log.WARN);
    public final MeasurementLogger clientWarning = new MeasurementLogger(Log.WARN);
    public final MeasurementLogger error = new MeasurementLogger(Log.ERROR);
    public final MeasurementLogger internalError = new MeasurementLogger(Log.ERROR);

    public ServiceLogs(MeasurementService service) {
        service.expectedComponents++;
    }

    /**
     * Returns the id unchanged, typed as Object.
     */
    public static Object formatAppId(String appId) {
        return appId;
    }
}
