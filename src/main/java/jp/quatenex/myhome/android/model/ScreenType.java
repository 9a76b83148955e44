/*
 * Screens a link can open. fromString drops one leading '#' and passes UNDEFINED to
 * EnumUtils.parse as the default.
 */
package jp.quatenex.myhome.android.model;

import unnamed.EnumUtils;

public enum ScreenType {
    
    HOME,
    
    HOME_END,
    
    PHOTO_VIEWER,
    
    INVITE_FRIEND,
    
    UNDEFINED;

    public static ScreenType fromString(String value) {
        String filteredValue;
        // Assumes a non-empty value, because charAt(0) throws on an empty string.
        if (value.charAt(0) == '#') {
            filteredValue = value.substring(1);
        } else {
            filteredValue = value;
        }
        return (ScreenType) EnumUtils.parse(ScreenType.class, filteredValue, UNDEFINED);
    }
    
}
