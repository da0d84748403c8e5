/*
 * Holds a JSON object that starts empty; the reference is final but its contents can change.
 */
package mappers;

import org.json.JSONObject;

public class JsonParamsHolder {
    public final JSONObject json = new JSONObject();
}
