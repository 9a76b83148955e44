/*
 * Maps integer link codes to constants through a SparseArray that is filled once in the static
 * block.
 */
package jp.quatenex.line.barato.model;

import android.util.SparseArray;

public enum LinkType {

    LINK_APP(0),
    LINK_CAMPAIGN(1),
    LINK_WEB(2);

    private static final SparseArray<LinkType> byCode
        = new SparseArray<LinkType>(values().length);

    static {
        for (LinkType target : values()) {
            byCode.put(target.code, target);
        }
    }

    private final int code;

    LinkType(int c) {
        code = c;
    }

    /**
     * @param code
     * @return <code>null</code> when not available
     */
    public static LinkType fromCode(int code) {
        // For example, fromCode(2) gives LINK_WEB; Banner.getBannerType relies on this lookup.
        return byCode.get(code);
    }

}
