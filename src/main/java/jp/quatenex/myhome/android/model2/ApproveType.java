package jp.quatenex.myhome.android.model2;

/**
 * Whether following an official account's home needs the account's approval.
 */
public enum ApproveType {
    AUTO,
    MANUAL,
    UNDEFINED;

    /** Unknown or missing names give UNDEFINED. */
    public static ApproveType fromName(String name) {
        for (ApproveType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return UNDEFINED;
    }
}
