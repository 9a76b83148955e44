package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Names and descriptions of the default sticker package by language, read from a JSON object
 * with "names" and "descriptions" maps.
 */
public final class DefaultStickerSet {
    public final Map<String, String> names;
    public final Map<String, String> descriptions;

    private DefaultStickerSet(Map<String, String> names, Map<String, String> descriptions) {
        this.names = names;
        this.descriptions = descriptions;
    }

    /**
     * Malformed or missing JSON gives empty maps.
     */
    public static DefaultStickerSet load(String json) {
        Map<String, String> names = new HashMap<String, String>();
        Map<String, String> descriptions = new HashMap<String, String>();
        if (json != null) {
            try {
                JSONObject root = new JSONObject(json);
                readMap(root.optJSONObject("names"), names);
                readMap(root.optJSONObject("descriptions"), descriptions);
            } catch (JSONException e) {
                names.clear();
                descriptions.clear();
            }
        }
        return new DefaultStickerSet(names, descriptions);
    }

    private static void readMap(JSONObject object, Map<String, String> into) {
        if (object == null) {
            return;
        }
        for (Iterator<String> keys = object.keys(); keys.hasNext();) {
            String key = keys.next();
            into.put(key, object.optString(key));
        }
    }
}
