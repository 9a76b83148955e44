package jp.quatenex.myhome.android.model;

/**
 * The screen a home, post or timeline request comes from. Its name travels in intents and URLs
 * and is sent to the home server as the request's sourceType; WriteParams parcels the ordinal.
 */
public enum GroupSourceType {
    UNDEFINED,
    TIMELINE,
    TIMELINE_MERGE_END,
    MYHOME,
    MYHOME_END,
    GROUPHOME,
    GROUPHOME_END,
    GROUPS,
    TALKROOM,
    PUSH,
    LINE_MORE,
    LINE_PROFILE,
    LINE_PROFILE_COVER,
    LINE_SHARE,
    SHAREDPOSTLIST,
    PHOTOVIEWER,
    /** The home button of a chat room. */
    TALKROOM_HOME;

    /** The constant with this name; UNDEFINED for null, empty or unknown names. */
    public static GroupSourceType fromName(String name) {
        if (name != null) {
            for (GroupSourceType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }
        return UNDEFINED;
    }

    public static GroupSourceType fromString(String name) {
        return fromName(name);
    }

    /** A URL's sourceType parameter, in any letter case. */
    public static GroupSourceType parse(String value) {
        if (value != null) {
            for (GroupSourceType type : values()) {
                if (type.name().equalsIgnoreCase(value.trim())) {
                    return type;
                }
            }
        }
        return UNDEFINED;
    }
}
