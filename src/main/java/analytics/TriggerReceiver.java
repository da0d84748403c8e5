/*
 * Broadcast receiver that routes two measurement actions: one makes the worker drain the trigger
 * queue, the other schedules a batch upload after the configured delay. Any other action,
 * including one from a null intent, is logged as a warning.
 */
package analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TriggerReceiver extends BroadcastReceiver {
    private final MeasurementService service;

    public TriggerReceiver(MeasurementService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        // Calling equals on the constant keeps a null action from throwing; it simply fails to
        // match.
        if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE".equals(action)) {
            // The queue belongs to the worker thread.
            service.serviceHelper.post(service.core::processTriggerQueue);
        } else if ("com.google.android.gms.measurement.BATCHES_AVAILABLE".equals(action)) {
            service.jobSchedulerManager.scheduleUpload(MeasurementConstants.uploadDelay.get(null));
        } else {
            service.logs.warning.logWithArg(action, "Unexpected action received");
        }
    }
}
