package unnamed;

import java.util.Map;

/** Typed reads from the untyped maps that describe a picked media file. */
public final class MapUtils {

    private MapUtils() {
    }

    public static Object get(Map map, String key) {
        return map == null ? null : map.get(key);
    }

    /** The value as text, or null when there is none. */
    public static String getString(Map map, String key) {
        Object value = get(map, key);
        return value == null ? null : value.toString();
    }

    /** The value as a number; 0 when it is missing or no number. */
    public static int getNumber(Map map, String key) {
        Object value = get(map, key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
