package settings;

import clock.TimeProvider;

import org.json.JSONObject;

// Ignores the JSON and gives the default values.
public class DefaultSettingsTransform implements SettingsTransform {
    @Override
    public Settings buildFromJson(TimeProvider time, JSONObject json) {
        // Version 0, cache 3600 s, and expiry one hour from now in millis.
        return new Settings(0, 3600, time.getCurrentTimeMillis() + 3600 * 1000L);
    }
}
