package jp.quatenex.myhome.android.model;

import unnamed.EnumUtils;

public enum UserType {

    USER,
    
    GROUP;
    
    public static UserType fromString(String value) {
        // Passes USER to EnumUtils.parse as the fallback value.
        return (UserType) EnumUtils.parse(UserType.class, value, USER);
    }
    
}
