package jp.quatenex.myhome.android.model2;

/**
 * What tapping a post's button does: open its link in the browser or in an app.
 */
public enum ActionType {
    WEB,
    APP,
    UNDEFINED;

    /** Unknown or missing names give UNDEFINED. */
    public static ActionType fromName(String name) {
        for (ActionType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return UNDEFINED;
    }
}
