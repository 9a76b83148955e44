package jp.quatenex.line.barato.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Conversions of JSON arrays that pages send.
 */
public final class JsonArrayUtils {

    private JsonArrayUtils() {
    }

    /** Each element as a string, in order; JSON null becomes null. */
    public static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<String>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.isNull(i) ? null : array.optString(i));
        }
        return list;
    }
}
