/*
 * Gives each visibility state a fixed integer code and resolves codes back through a SparseArray
 * filled at class load.
 */
package unnamed;

import android.util.SparseArray;

/**
 * 対象の状態定義。
 */
public enum BuddyVisibility {
    /** Normal */
    NORMAL(0),
    /** Recommended */
    RECOMMENDED(1),
    /** Blocked */
    BLOCKED(2),
    /** Blocked and recommended */
    BLOCKED_RECOMMENDED(3);

    /**
     * インデックスはこの状態のコードです。
     */
    private static final SparseArray byCode = new SparseArray(BuddyVisibility.values().length);

    private int code;

    static {
        // Codes must stay unique, or a later constant overwrites an earlier one in byCode.
        for (BuddyVisibility type : BuddyVisibility.values()) {
            byCode.put(type.code, type);
        }
    }

    private BuddyVisibility(final int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * コード番号からBuddyVisibilityを返します。
     *
     * @param code
     *            コード
     * @return 対当するBuddyVisibility
     */
    public static final BuddyVisibility fromCode(final int code) {
        // Returns null for an unknown code such as 4, so callers must check before use.
        return (BuddyVisibility)byCode.get(code);
    }
}
