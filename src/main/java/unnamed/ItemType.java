package unnamed;

/**
 * The kinds of rows of the sticker shop lists and of the entries of the sticker index. The code
 * is what the index stores.
 */
public enum ItemType {
    STICKER,
    STICON,
    BANNER,
    MORE,
    EDIT_DESC,
    TITLE,
    CATEGORY;

    public final String getCode() {
        return name();
    }

    /** Null for an unknown code. */
    public static ItemType fromCode(String code) {
        for (ItemType type : values()) {
            if (type.name().equals(code)) {
                return type;
            }
        }
        return null;
    }
}
