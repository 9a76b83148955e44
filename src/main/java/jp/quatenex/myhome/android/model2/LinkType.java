/*
 * Parses a link kind from its name, falling back to UNDEFINED.
 */
package jp.quatenex.myhome.android.model2;

import unnamed.EnumUtils;

public enum LinkType {

    LINK,
    UNDEFINED;


    public static LinkType fromString(final String name) {
        return (LinkType) EnumUtils.parse(LinkType.class, name, UNDEFINED);
    }
}
