package jp.quatenex.line.barato.model;

/**
 * The mobile carrier of the user's phone number, as registration detects it.
 */
public enum CarrierType {
    DOCOMO,
    AU,
    SOFTBANK,
    YMOBILE,
    AU_SMARTPASS,
    OTHERS;

    /**
     * The constant saved under name, or null for an empty or unknown name.
     */
    public static CarrierType fromName(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
