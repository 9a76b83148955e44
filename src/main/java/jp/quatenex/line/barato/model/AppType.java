/*
 * Maps integer app type codes to constants through a SparseArray that is filled once in the static
 * block.
 */
package jp.quatenex.line.barato.model;

import android.util.SparseArray;

public enum AppType {

    OWN_VIEW(0),
    WEB_APP(1),
    NATIVE_APP(2),
    WEB_PAGE(3),
    CATEGORY_TOP(4);

    /**
     * Filled only after all constants exist. Codes must stay unique, since a repeated code would
     * replace the earlier constant.
     */
    private static final SparseArray<AppType> byCode
        = new SparseArray<AppType>(values().length);

    static {
        for (AppType type : values()) {
            byCode.put(type.code, type);
        }
    }

    private final int code;

    AppType(int c) {
        code = c;
    }

    /**
     * @param code
     * @return <code>null</code> when not available
     */
    public static AppType fromCode(int code) {
        // For example, fromCode(3) gives WEB_PAGE.
        return byCode.get(code);
    }

}
