package unnamed;

/**
 * What a user can let a channel read through its API: the profile, the friend list and the
 * groups. A channel's allowed permissions are a set of these, stored by code.
 */
public enum EnumInUserSettingContentType {
    FRIENDS(0),
    GROUP(1),
    PROFILE(2);

    private final int code;

    private EnumInUserSettingContentType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /** The type with this code; null for a code this client does not know. */
    public static EnumInUserSettingContentType fromValue(int code) {
        for (EnumInUserSettingContentType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
