/*
 * Codes the registration kinds as 0, 1 and 2 and maps each code back through a SparseArray filled
 * at class load; fromCode returns null for any other code.
 */
package unnamed;

import android.util.SparseArray;

/**
 * 登録の種類を表す。
 */
public enum RegistrationType {
    ONEWAY(0), BOTH(1), NOT_REGISTERED(2);
    
    /** インデックスはこの RegistrationType のコード */
    private static final SparseArray<RegistrationType> byCode =
            new SparseArray<RegistrationType>(values().length);
    
    /** RegistrationType を識別する数値 */
    public final int code;

    static {
        for (RegistrationType type : RegistrationType.values()) {
            byCode.put(type.code, type);
        }
    }
    
    private RegistrationType(final int code) {
        this.code = code;
    }
    
    public static final RegistrationType fromCode(final int code) {
        return byCode.get(code);
    }
}
