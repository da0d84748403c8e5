/*
 * Tasks pass through enqueue, which runs them at once on the calling thread while connected and
 * otherwise holds them in the queue; resetConnection marks the link down and discards held tasks.
 * register and verifyRegistered guard use before setup, and checkOnWorkerThread forwards to the
 * service's worker-thread check.
 */
package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The link to a measurement service; tasks wait in queue until one is connected. */
public class UploadScheduler {
    public final MeasurementService service;
    public boolean initialized;
    public boolean connected;
    public boolean dmaConsentSupported = true;
    public final List<Runnable> queue = new ArrayList<>();

    public UploadScheduler(MeasurementService service) {
        this.service = service;
        service.expectedComponents++;
    }

    public void register() {
        // Reports the flag as it was before this call, so a repeat register passes true.
        service.countInitialization(initialized);
        initialized = true;
    }

    public void checkOnWorkerThread() {
        service.serviceHelper.checkOnWorkerThread();
    }

    public void verifyRegistered() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean supportsDmaConsent() {
        return dmaConsentSupported;
    }

    public AppRecord buildAppRecord(boolean flag) {
        return new AppRecord(service.context.getPackageName());
    }

    public void enqueue(Runnable task) {
        if (connected) {
            task.run();
        } else {
            queue.add(task);
        }
    }

    public void resetConnection() {
        connected = false;
        queue.clear();
    }

    // The project has no measurement service to bind, so the link stays unconnected.
    public void reconnect() {
    }

    public void requestAppInstanceId(AtomicReference<String> out) {
        // The id is read when the task runs, not when it is requested; until then out keeps
        // whatever value it held.
        enqueue(() -> out.set(service.preferences.appInstanceId.get()));
    }

    public void sendBundle(Bundle b) {
        enqueue(() -> service.logs.debug.logWithArg(b, "Sending consent bundle to service"));
    }
}
