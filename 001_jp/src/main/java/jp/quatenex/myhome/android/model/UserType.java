package jp.quatenex.myhome.android.model;

import unnamed.EnumUtils;

public enum UserType {

    USER,
    
    GROUP;
    
    public static UserType fromString(String value) {
        // Passes USER to EnumUtils.fromName as the fallback value.
        return (UserType) EnumUtils.fromName(UserType.class, value, USER);
    }
    
}
