package analytics;

import android.os.Handler;
import android.os.Looper;

/** A delayed task run on the worker: kind 2 refreshes TCF data, kind 0 fetches trigger URIs. */
public class TcfListenerTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fire;

    public TcfListenerTask(MeasurementCore core, MeasurementService service, int kind) {
        Runnable work = kind == 2 ? core::refreshTcfData : core::processTriggerQueue;
        // The main-thread handler only times the delay; the work runs on the worker.
        fire = () -> service.serviceHelper.post(work);
    }

    public void schedule(long delayMillis) {
        // Removing first means repeated calls collapse into one run at the latest delay.
        handler.removeCallbacks(fire);
        handler.postDelayed(fire, delayMillis);
    }
}
