package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON object's fields: the opt forms give the fallback for a missing or null field, the
 * get forms throw for one.
 */
public final class JsonFields {

    private JsonFields() {
    }

    public static String optString(JSONObject json, String key, String fallback) {
        return json.isNull(key) ? fallback : json.optString(key, fallback);
    }

    public static int optInt(JSONObject json, String key, int fallback) {
        return json.isNull(key) ? fallback : json.optInt(key, fallback);
    }

    public static long optLong(JSONObject json, String key, long fallback) {
        return json.isNull(key) ? fallback : json.optLong(key, fallback);
    }

    public static String getString(JSONObject json, String key) throws JSONException {
        return json.getString(key);
    }

    public static Integer getInt(JSONObject json, String key) throws JSONException {
        return Integer.valueOf(json.getInt(key));
    }

    public static Long getLong(JSONObject json, String key) throws JSONException {
        return Long.valueOf(json.getLong(key));
    }

    public static Float getFloat(JSONObject json, String key) throws JSONException {
        return Float.valueOf((float) json.getDouble(key));
    }

    public static Double getDouble(JSONObject json, String key) throws JSONException {
        return Double.valueOf(json.getDouble(key));
    }
}
