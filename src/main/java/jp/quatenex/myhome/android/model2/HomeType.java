package jp.quatenex.myhome.android.model2;

/**
 * The kind of an official account's home, as the server names it.
 */
public enum HomeType {
    OFFICIAL,
    UNDEFINED;

    /** Unknown or missing names give UNDEFINED. */
    public static HomeType fromName(String name) {
        for (HomeType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return UNDEFINED;
    }
}
