/*
 * Schedules the client upload job through JobScheduler and reports whether uploads can use it. The
 * constructor joins the service's expected-component count. jobScheduler is assigned outside this
 * class and stays null until then.
 */
package analytics;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.internal.measurement.u1_2;

public class JobSchedulerManager {
    public final MeasurementService service;
    public boolean initialized;
    public JobScheduler jobScheduler;

    public JobSchedulerManager(MeasurementService service) {
        this.service = service;
        service.expectedComponents++;
    }

    // The caller initialises inline, so this only guards against a second start.
    public void register() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
    }

    public u1_2 getUploadEligibility() {
        // Eligibility depends only on whether the scheduler is present; null reads as
        // MISSING_JOB_SCHEDULER.
        return jobScheduler == null ? u1_2.MISSING_JOB_SCHEDULER : u1_2.CLIENT_UPLOAD_ELIGIBLE;
    }

    public void scheduleUpload(Long delayMillis) {
        Context c = service.context;
        ComponentName target = new ComponentName(c, "com.google.android.gms.measurement.AppMeasurementService");
        // The job id is the hash of the prefix plus the package name, so each app gets a fixed id
        // and rescheduling replaces its pending job.
        jobScheduler.schedule(new JobInfo.Builder(("measurement-client" + c.getPackageName()).hashCode(), target)
                .setMinimumLatency(delayMillis).build());
    }
}
