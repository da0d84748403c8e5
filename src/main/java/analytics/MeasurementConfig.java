/*
 * Reads settings from the app's manifest meta-data bundle and answers fixed configuration
 * questions. Every lookup calls getMetadata afresh, so a missing package or missing meta-data is
 * logged on each call and leads to null or a default.
 */
package analytics;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import checks.Preconditions;

public class MeasurementConfig {
    public final MeasurementService service;
    public String debugAppSetting = "";

    public MeasurementConfig(MeasurementService service) {
        this.service = service;
    }

    public Bundle getMetadata() {
        try {
            PackageManager pm = service.context.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(service.context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null) {
                    // This may be null when the app declares no meta-data, and that case returns
                    // without the error log.
                    return ai.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // logged below
        }
        service.logs.error.log("Failed to load metadata");
        return null;
    }

    public Boolean readBooleanFlag(String key) {
        Preconditions.checkNotEmpty(key);
        Bundle metadata = getMetadata();
        if (metadata == null) {
            service.logs.error.log("Failed to load metadata: Metadata bundle is null");
            return null;
        }
        // A missing key gives null rather than false; a present key of another type reads as false
        // through Bundle.getBoolean.
        return metadata.containsKey(key) ? metadata.getBoolean(key) : null;
    }

    public ConsentState getConsentDefault(String key, boolean allowPolicy) {
        Bundle metadata = getMetadata();
        // A null bundle and a missing key both end as UNINITIALIZED with no warning.
        Object value = metadata == null ? null : metadata.get(key);
        if (value == null) {
            return ConsentState.UNINITIALIZED;
        }
        if (Boolean.TRUE.equals(value)) {
            return ConsentState.GRANTED;
        }
        if (Boolean.FALSE.equals(value)) {
            return ConsentState.DENIED;
        }
        // The policy string counts only when allowPolicy is set. With allowPolicy false, the same
        // value logs a warning and reads UNINITIALIZED.
        if (allowPolicy && "eu_consent_policy".equals(value)) {
            return ConsentState.POLICY;
        }
        service.logs.warning.logWithArg(key, "Invalid manifest metadata for");
        return ConsentState.UNINITIALIZED;
    }

    public long sdkVersion() {
        return 133005L;
    }

    public boolean isEnabled(String appId, MeasurementConstants.Flag<Boolean> flag) {
        // A null or FALSE flag value both read as false.
        return Boolean.TRUE.equals(flag.get(appId));
    }

    // The project has no service mode.
    public boolean isServiceMode() {
        return false;
    }

    public boolean hasDeferredSetting() {
        Bundle metadata = getMetadata();
        // Checks only that the key exists, so a declared false value still counts.
        return metadata != null && metadata.containsKey("firebase_analytics_collection_deactivated");
    }
}
