package unnamed;

import org.json.JSONObject;

/** Reads one value of the result by key; a missing value, or one of another type, gives the default. */
final class IntegerResponseParser extends JsonResponseHandler {
    private final String key;
    private final Class<?> type;
    private final Object defaultValue;

    IntegerResponseParser(String key, Class<?> type, Object defaultValue) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object parseResult(final JSONObject json) {
        Object value = json.opt(key);
        return type.isInstance(value) ? value : defaultValue;
    }
}
