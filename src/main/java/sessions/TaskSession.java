package sessions;

import analytics.MeasurementCore;
import analytics.PreferenceStore;
import analytics.TriggerUri;
import android.util.SparseArray;

/** One trigger URI registration in flight. */
public class TaskSession {
    public final MeasurementCore core;
    public final TriggerUri trigger;

    public TaskSession(MeasurementCore core, TriggerUri trigger) {
        this.core = core;
        this.trigger = trigger;
    }

    /** Records the trigger's timestamp for its source, so it and older ones are not queued again. */
    public void clearPending() {
        PreferenceStore prefs = core.service.preferences;
        SparseArray<Long> ts = prefs.getTriggerTimestamps();
        // A SparseArray keeps one value per key, so this replaces any earlier timestamp for the
        // same source.
        ts.put(trigger.source, trigger.timestamp);
        // Saved back through the store rather than relying on the change to ts alone.
        prefs.setTriggerTimestamps(ts);
    }

    /** Puts the trigger back in the queue; the queue is not processed here, so it does not retry in a loop. */
    public void onFailure(Throwable t) {
        // Must run on the worker thread; the check comes before any state changes.
        core.checkOnWorkerThread();
        // Cleared before the trigger is queued again, so a later fetch can start.
        core.triggerFetchActive = false;
        core.pendingTriggers().add(trigger);
        core.service.logs.warning.logWithArg(t, "Failed to register trigger URI");
    }
}
