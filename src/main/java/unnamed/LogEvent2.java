package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One event of the store billing flow for the billing log: its category (1 for the store setup,
 * 3 for a purchase), its code, an optional message and named parameters.
 */
public final class LogEvent2 {
    public final int category;
    public final int code;
    public final String message;
    public final Map<String, String> params = new LinkedHashMap<String, String>();

    public LogEvent2(int category, int code) {
        this(category, code, null);
    }

    public LogEvent2(int category, int code, String message) {
        this.category = category;
        this.code = code;
        this.message = message;
    }

    /** A second value for the same name replaces the first. */
    public final LogEvent2 addParam(String name, String value) {
        this.params.put(name, value);
        return this;
    }
}
