/*
 * Pairs NORMAL and BUDDY with codes 0 and 1; fromCode looks them up in byCode and returns null for
 * any other code.
 */
package unnamed;

import android.util.SparseArray;

public enum BuddyType {
    NORMAL(0), BUDDY(1);
    public static final SparseArray byCode = new SparseArray(BuddyType.values().length);
    public final int code;

    static {
        for (BuddyType type : values()) {
            byCode.put(type.code, type);
        }
    }

    private BuddyType(int code) {
        this.code = code;
    }

    public static final BuddyType fromCode(int code) {
        return (BuddyType)byCode.get(code);
    }
}
