/*
 * Applies consent changes, mirrors the app's TCF preferences and feeds queued trigger URIs to the
 * host measurement manager one at a time. Storage consent is merged into the stored
 * "consent_settings" and "consent_source" only when its source has precedence, and applyConsent
 * reduces a consent to the service's storageConsentGranted flag. The trigger queue and
 * triggerFetchActive are worker-thread state, and processTriggerQueue starts a registration only
 * while no other is in flight.
 */
package analytics;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.privacysandbox.ads.adservices.java.measurement.MeasurementManagerFutures;

import app.dispatch.DispatchRunnable;
import app.dispatch.ExecutionTask;
import sessions.TaskSession;

import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

public class MeasurementCore {
    public final MeasurementService service;
    public boolean initialized;
    public TcfPrefChangeListener tcfListener;
    public TcfListenerTask tcfTask;
    public TcfListenerTask triggerTask;
    public final ConsentGuard consentGuard;
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    // A trigger registration is in flight.
    public boolean triggerFetchActive;
    public int triggerRetryCount = 1;
    public boolean collectionStarted;
    private Queue<TriggerUri> pendingTriggers;

    public MeasurementCore(MeasurementService service) {
        this.service = service;
        consentGuard = new ConsentGuard(service);
        service.expectedComponents++;
    }

    public void checkOnWorkerThread() {
        service.serviceHelper.checkOnWorkerThread();
    }

    public void setConsent(ConsentSource proposed, boolean flag) {
        ServiceLogs logs = service.logs;
        EnumMap<ConsentType, ConsentState> states = new EnumMap<>(proposed.states);
        // Source -10 skips this check, so even an all-unset proposal goes on; the merge then turns
        // it into the stored states saved under source -10.
        if (proposed.source != -10 && states.get(ConsentType.AD_STORAGE) == ConsentState.UNINITIALIZED
                && states.get(ConsentType.ANALYTICS_STORAGE) == ConsentState.UNINITIALIZED) {
            // Returns before preferences are read, so an empty proposal never touches storage.
            logs.verbose.log("Ignoring empty consent settings");
            return;
        }
        PreferenceStore preferences = service.preferences;
        ConsentSource stored = preferences.getConsent();
        // The stored source defaults to 100, so at first any proposal at or below 100 is accepted.
        if (!ConsentSource.hasPrecedence(proposed.source, stored.source)) {
            logs.verbose.logWithArg(proposed, "Ignoring lower-priority consent settings, proposed settings");
            return;
        }
        // An unset state keeps the stored one, so the stored consent matches the consent applied.
        states.replaceAll((type, state) -> state == ConsentState.UNINITIALIZED ? stored.states.get(type) : state);
        // Example: stored "G110" from source 50 and a proposal of DENIED ad storage with unset
        // analytics from source 40 merge to "G100", saved with source 40.
        preferences.getPreferences().edit()
                .putString("consent_settings", new ConsentSource(states, proposed.source).serialize())
                .putInt("consent_source", proposed.source)
                .apply();
    }

    public void applyConsent(ConsentSource consent) {
        // UNINITIALIZED counts as granted, so only an explicit DENIED on either type clears the
        // flag, which measurementState then reports as 8.
        service.storageConsentGranted = consent.isGranted(ConsentType.AD_STORAGE)
                && consent.isGranted(ConsentType.ANALYTICS_STORAGE);
    }

    public void setDmaConsent(ConsentSettings settings, boolean flag) {
        // The dispatch runs at once on the calling thread.
        new DispatchRunnable(this, settings).run();
    }

    // Stores the app's IABTCF_* values as one string when they changed.
    public void refreshTcfData() {
        checkOnWorkerThread();
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts the keys, so the same values always build the same string; for
        // example, IABTCF_TCString=x and IABTCF_gdprApplies=1 give
        // "IABTCF_TCString=x;IABTCF_gdprApplies=1;".
        for (Map.Entry<String, ?> e : new TreeMap<>(service.preferences.getAppPreferences().getAll()).entrySet()) {
            if (e.getKey().startsWith("IABTCF_")) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append(';');
            }
        }
        String tcf = sb.toString();
        SharedPreferences prefs = service.preferences.getPreferences();
        // Writing and logging happen only on a change. With no IABTCF_ keys the string is empty
        // and equals the default, so nothing is written.
        if (!tcf.equals(prefs.getString("stored_tcf_param", ""))) {
            prefs.edit().putString("stored_tcf_param", tcf).apply();
            service.logs.verbose.logWithArg(tcf, "Stored TCF data");
        }
    }

    public void enableCollection() {
        collectionStarted = true;
    }

    public Queue<TriggerUri> pendingTriggers() {
        // The queue is created lazily on first use and then reused.
        if (pendingTriggers == null) {
            pendingTriggers = new ArrayDeque<>();
        }
        return pendingTriggers;
    }

    // Registers the next trigger; the result (kind 0) clears the flag and calls this again.
    public void processTriggerQueue() {
        checkOnWorkerThread();
        // While a registration is active, further calls leave the queue untouched and return.
        if (triggerFetchActive || pendingTriggers().isEmpty()) {
            return;
        }
        TriggerUri next = pendingTriggers().poll();
        // Set before the dispatch, so no other call starts a second registration until the result
        // clears the flag.
        triggerFetchActive = true;
        service.logs.verbose.logWithArg(next.uri, "Registering trigger URI");
        // The host's measurement manager registers the trigger.
        ExecutionTask registration = MeasurementManagerFutures.from(service.context).registerTriggerAsync(Uri.parse(next.uri));
        // Runs at once on this thread with kind 0, and with a session holding this core and the
        // polled trigger.
        new DispatchRunnable(0, registration, new TaskSession(this, next)).run();
    }
}
