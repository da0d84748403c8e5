/*
 * Run as a task, it logs an error and stops when the scheduler's link is down; otherwise it logs a
 * debug line carrying the record's app id.
 */
package analytics;

/** Sends an app record to the measurement service. */
public class SetUploadTask implements Runnable {
    private final UploadScheduler scheduler;
    private final AppRecord record;

    public SetUploadTask(UploadScheduler scheduler, AppRecord record, int kind) {
        this.scheduler = scheduler;
        this.record = record;
    }

    @Override
    public void run() {
        ServiceLogs logs = scheduler.service.logs;
        if (!scheduler.isConnected()) {
            logs.error.log("Failed to send app record: not connected");
            return;
        }
        logs.debug.logWithArg(record.appId, "Sending app record to service");
    }
}
