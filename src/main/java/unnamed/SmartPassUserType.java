/*
 * Maps each smart-pass membership state to a string code stored in settings, with a reverse lookup
 * table filled once at class load.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum SmartPassUserType {
    NOT_YET_CHECKED("-1"),
    UNKNOWN("0"),
    MEMBER("1"),
    NON_MEMBER("2"),
    ;

    private static final Map lookupMap;
    private final String code;

    static {
        lookupMap = new HashMap();
        SmartPassUserType values[] = SmartPassUserType.values();
        for (SmartPassUserType type : values) {
            lookupMap.put(type.code, type);
        }
    }

    private SmartPassUserType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    /**
     * Null or unknown codes, such as "5", resolve to NOT_YET_CHECKED, which isSmartPassCheckNeeded
     * treats as needing a check.
     */
    public static SmartPassUserType fromCode(String code) {
        return lookupMap.containsKey(code) ? (SmartPassUserType) lookupMap.get(code) : NOT_YET_CHECKED;
    }
}
