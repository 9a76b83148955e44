/*
 * Maps each age status to a fixed string code used for storage, with a reverse lookup table built
 * once when the enum loads.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum AgeType {
    NOT_YET_CHECKED("-1"),
    UNKNOWN("0"),
    UNDER18("1"),
    OVER18("2"),
    SKIPPED("3"),
    ;

    private static final Map lookupMap;
    private final String code;

    static {
        lookupMap = new HashMap();
        AgeType values[] = AgeType.values();
        for (AgeType type : values) {
            lookupMap.put(type.code, type);
        }
    }

    private AgeType(String code) {
        this.code = code;
    }

    public final String getValue() {
        return code;
    }

    /**
     * Null or unmatched codes, such as "7", fall back to NOT_YET_CHECKED, while "2" gives OVER18.
     */
    public static AgeType fromValue(String value) {
        return lookupMap.containsKey(value) ? (AgeType) lookupMap.get(value) : NOT_YET_CHECKED;
    }
}
