/*
 * Popup display modes with the integer codes 0, 1 and 2, which are stored as settings. fromCode
 * maps a stored code back through a map filled in the static block and returns null for any other
 * code.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum PopupType {
    NORMAL(0),
    SIMPLE(1),
    OFF(2);
    
    private static final Map BY_CODE;
    final int code;

    PopupType(int code) {
        this.code = code;
    }

    public final int getCode() { return code; }

    public static final PopupType fromCode(int code) {
        return BY_CODE.containsKey(code) ? (PopupType) BY_CODE.get(code) : null;
    }

    static {
        BY_CODE = new HashMap();
        for (PopupType type : values()) {
            BY_CODE.put(type.code, type);
        }
    }
}
