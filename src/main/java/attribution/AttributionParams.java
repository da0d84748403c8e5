package attribution;

import android.content.Context;
import mappers.JsonParamsHolder;
import org.json.JSONException;

/** The one set of attribution parameters, made on first use. */
public final class AttributionParams {
    private static AttributionParams instance;
    public final JsonParamsHolder params = new JsonParamsHolder();

    /**
     * Returns the same instance as get(), whatever context is passed.
     */
    public static synchronized AttributionParams of(Context c) {
        return get();
    }

    /**
     * synchronized so racing first calls build only one instance.
     */
    public static synchronized AttributionParams get() {
        if (instance == null) {
            instance = new AttributionParams();
        }
        return instance;
    }

    /** A null value removes the key. */
    public void setParam(String key, String value) {
        // A null key makes put throw; the error is logged, not rethrown.
        try {
            params.json.put(key, value);
        } catch (JSONException e) {
            SdkLogger.error(e.getMessage());
        }
    }
}
