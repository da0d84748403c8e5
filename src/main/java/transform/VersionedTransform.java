/*
 * Builds Settings from a settings JSON object by reading the version and a cache duration in
 * seconds, then derives an expiry time from the supplied clock.
 */
package transform;

import clock.TimeProvider;

import org.json.JSONObject;

import settings.Settings;
import settings.SettingsTransform;

public class VersionedTransform implements SettingsTransform {
    public final int kind;

    public VersionedTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Settings buildFromJson(TimeProvider time, JSONObject json) {
        int cacheDuration = json.optInt("cache_duration", 3600);
        // Expiry is the current time plus the duration in milliseconds, so 1000 ms and a 60 s
        // cache give 61000. The long literal keeps the product from overflowing int.
        return new Settings(json.optInt("settings_version", 0), cacheDuration,
                time.getCurrentTimeMillis() + cacheDuration * 1000L);
    }
}
