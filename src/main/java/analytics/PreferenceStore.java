/*
 * Gives measurement code typed access to its own SharedPreferences through FirstOpenStore and Pref
 * handles, plus helpers for consent, deferred collection, session timeout and trigger timestamps.
 * Every read and write goes through getPreferences, which checks the worker thread and requires
 * the store to be initialized, with prefs assigned outside this class. getAppPreferences alone
 * skips those checks and opens the app's default preferences file.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class PreferenceStore {
    private static final String TRIGGER_KEY = "last_received_uri_timestamps_by_source";
    public final MeasurementService service;
    public boolean initialized;
    public SharedPreferences prefs;
    public boolean hasBeenOpened;
    public PeriodicTask periodicTask;
    public final FirstOpenStore firstOpenTime = new FirstOpenStore(this, "first_open_time", 0L);
    public final FirstOpenStore sessionId = new FirstOpenStore(this, "session_id", 0L);
    public final FirstOpenStore lastPauseTime = new FirstOpenStore(this, "last_pause_time", 0L);
    /**
     * Defaults to 1,800,000 ms when unset; hasSessionTimedOut compares against this value.
     */
    public final FirstOpenStore sessionTimeout = new FirstOpenStore(this, "session_timeout", 1800000L);
    /**
     * A zero default means ConsentGuard sees no diagnostics pending.
     */
    public final FirstOpenStore consentDiagnosticsTimestamp = new FirstOpenStore(this, "consent_diagnostics_timestamp", 0L);
    public final Pref appInstanceId = new Pref("app_instance_id");
    public final Pref featureRollouts = new Pref("firebase_feature_rollouts");
    public final Pref consentDiagnostics = new Pref("consent_diagnostics");
    public final Pref consentBundle = new Pref("consent_bundle");
    public final Pref initFlag = new Pref("init_flag");

    public PreferenceStore(MeasurementService service) {
        this.service = service;
        service.expectedComponents++;
    }

    public void checkOnWorkerThread() {
        service.serviceHelper.checkOnWorkerThread();
    }

    public SharedPreferences getPreferences() {
        checkOnWorkerThread();
        // Throws until initialized is set, even if prefs is already assigned.
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
        return prefs;
    }

    // The app's default preferences, where consent tools write the IABTCF_* keys.
    public SharedPreferences getAppPreferences() {
        Context c = service.context;
        // The name is the package plus "_preferences", opened in mode 0 (private).
        return c.getSharedPreferences(c.getPackageName() + "_preferences", 0);
    }

    public ConsentSource getConsent() {
        SharedPreferences p = getPreferences();
        // The defaults "G1" and 100 give both storage types UNINITIALIZED at source 100, which any
        // source up to 100 may replace.
        return ConsentSource.parse(p.getString("consent_settings", "G1"), p.getInt("consent_source", 100));
    }

    public void setDeferredCollection(boolean deferred) {
        service.logs.verbose.logWithArg(deferred, "App measurement setting deferred collection");
        getPreferences().edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    public boolean hasSessionTimedOut(long now) {
        // Strictly greater: after a pause at 1,000,000 with the 1,800,000 default, now 2,800,000
        // is not timed out but 2,800,001 is. With no pause stored, the base is 0.
        return now - lastPauseTime.get() > sessionTimeout.get();
    }

    // Stored as "source:timestamp,source:timestamp"; a malformed value reads as empty.
    public SparseArray<Long> getTriggerTimestamps() {
        SparseArray<Long> result = new SparseArray<>();
        try {
            // "3:1700,5:1800" gives {3→1700, 5→1800}; an empty stored value splits into one empty
            // entry, which is skipped.
            for (String entry : getPreferences().getString(TRIGGER_KEY, "").split(",")) {
                if (!entry.isEmpty()) {
                    String[] parts = entry.split(":");
                    result.put(Integer.parseInt(parts[0]), Long.parseLong(parts[1]));
                }
            }
        } catch (RuntimeException e) {
            // Any bad entry, such as "3" or "x:1", also discards the entries parsed before it, so
            // the result is all or nothing.
            result.clear();
        }
        return result;
    }

    public void setTriggerTimestamps(SparseArray<Long> timestamps) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < timestamps.size(); i++) {
            // SparseArray iterates in ascending key order, so sources are written sorted and read
            // back unchanged; an empty array stores an empty string.
            sb.append(i == 0 ? "" : ",").append(timestamps.keyAt(i)).append(':').append(timestamps.valueAt(i));
        }
        getPreferences().edit().putString(TRIGGER_KEY, sb.toString()).apply();
    }

    /** A read-through handle on one preference key; set(null) removes the key. */
    public final class Pref {
        private final String key;

        Pref(String key) {
            this.key = key;
        }

        public String get() {
            return getPreferences().getString(key, null);
        }

        public void set(String value) {
            // A null value removes the key instead of storing null, so get() returns null again
            // afterwards.
            SharedPreferences.Editor e = getPreferences().edit();
            (value == null ? e.remove(key) : e.putString(key, value)).apply();
        }

        public void set(boolean value) {
            getPreferences().edit().putBoolean(key, value).apply();
        }

        // The value is a JSON object of strings; a malformed one reads as null.
        public Bundle read() {
            String s = get();
            if (s == null) {
                return null;
            }
            Bundle b = new Bundle();
            try {
                JSONObject o = new JSONObject(s);
                for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                    String k = it.next();
                    b.putString(k, o.getString(k));
                }
            } catch (JSONException e) {
                // A parse failure returns null even if some keys were already copied, while "{}"
                // yields an empty Bundle, not null.
                return null;
            }
            return b;
        }
    }
}
