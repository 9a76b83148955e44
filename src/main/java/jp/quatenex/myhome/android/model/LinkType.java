package jp.quatenex.myhome.android.model;

import unnamed.EnumUtils;

/**
 * Where a post link leads: a web page, an app (with its store page), or nowhere known.
 */
public enum LinkType {

    WEB,
    APP,
    UNDEFINED;

    /**
     * Unrecognized names map to UNDEFINED, which Link rejects.
     */
    public static LinkType fromName(final String name) {
        return (LinkType) EnumUtils.parse(LinkType.class, name, UNDEFINED);
    }
}
