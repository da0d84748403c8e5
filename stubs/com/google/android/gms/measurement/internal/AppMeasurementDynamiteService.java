// Stand-in for the measurement dynamite service, which holds the measurement service.
package com.google.android.gms.measurement.internal;

import analytics.MeasurementService;

public class AppMeasurementDynamiteService {
    public MeasurementService c;
}
