/*
 * Kinds of link target. fromString passes UNDEFINED to EnumUtils.parse as its default.
 */
package jp.quatenex.myhome.android.model;

import unnamed.EnumUtils;

public enum TargetType {

    WEB,
    
    APP,
    
    INTERNAL,
    
    RECALL,
    
    UNDEFINED;
    
    public static TargetType fromString(String value) {
        return (TargetType) EnumUtils.parse(TargetType.class, value, UNDEFINED);
    }
    
}
