package analytics;

/** Asks the measurement service to clear data for a new DMA consent. */
public class ClearDataTask implements Runnable {
    private final UploadScheduler scheduler;

    public ClearDataTask(UploadScheduler scheduler, int kind) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        ServiceLogs logs = scheduler.service.logs;
        // Without a connection the request is dropped, not retried. Only the error log records it.
        if (!scheduler.isConnected()) {
            logs.error.log("Failed to send DMA consent clear-data request: not connected");
            return;
        }
        logs.debug.log("Sending DMA consent clear-data request to service");
    }
}
