/*
 * Pairs each account kind with an integer code from 1 to 4, looks kinds up by code, and translates
 * an AccountType into the matching kind, with LINE_AT_0 becoming LINE_AT_OLD.
 */
package unnamed;

import android.util.SparseArray;

public enum AccountKind {
    OFFICIAL(1), RESERVED(2), LINE_AT(3), LINE_AT_OLD(4);
    public static final SparseArray byCode = new SparseArray(AccountKind.values().length);
    public final int code;

    static {
        // Filled once at class load; fromCode then returns null for any code without a kind, such
        // as 5.
        for (AccountKind kind : values()) {
            byCode.put(kind.code, kind);
        }
    }

    private AccountKind(int code) {
        this.code = code;
    }

    public static final AccountKind fromCode(int code) {
        return (AccountKind)byCode.get(code);
    }

    public static final AccountKind fromAccountType(AccountType type) {
        if (type != null) {
            switch (type) {
            case LINE_AT:
                return LINE_AT;
            case LINE_AT_0:
                return LINE_AT_OLD;
            case OFFICIAL:
                return OFFICIAL;
            case RESERVED:
                return RESERVED;
            default:
            }
        }
        // A null type or one not listed above gives null.
        return null;
    }
}
