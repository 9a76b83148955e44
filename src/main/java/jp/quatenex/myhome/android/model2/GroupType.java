/*
 * Parses a group kind from its name, with UNKNOWN as the fallback.
 */
package jp.quatenex.myhome.android.model2;

import unnamed.EnumUtils;

public enum GroupType {

    GROUP,
    OTOGROUP,
    UNKNOWN,;

    public static GroupType fromString(String name) {
        return (GroupType) EnumUtils.parse(GroupType.class, name, UNKNOWN);
    }
}
