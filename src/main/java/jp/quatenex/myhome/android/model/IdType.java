/*
 * Kinds of notification entity id. fromString passes UNKNOWN to EnumUtils.parse as the default.
 */
package jp.quatenex.myhome.android.model;

import unnamed.EnumUtils;

public enum IdType {

    UNKNOWN,
    
    TEXT,

    USERID,
    
    GROUPID;
    
    public static IdType fromString(String value) {
        return (IdType) EnumUtils.parse(IdType.class, value, UNKNOWN);
    }
    
}
