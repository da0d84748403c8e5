/*
 * Builds Settings from a JSON object and a time provider, possibly throwing JSONException.
 */
package settings;

import clock.TimeProvider;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    Settings buildFromJson(TimeProvider time, JSONObject json) throws JSONException;
}
