package unnamed;

/**
 * The kinds of rows of the Keep list: a date header, or an item by its content (text with a link
 * apart from plain text).
 */
public enum KeepViewType {
    HEADER,
    TEXT,
    TEXT_WITH_URL,
    IMAGE,
    VIDEO,
    AUDIO,
    FILE;

    public static KeepViewType of(KeepContentType type, boolean hasUrl) {
        switch (type) {
            case TEXT:
                return hasUrl ? TEXT_WITH_URL : TEXT;
            case IMAGE:
                return IMAGE;
            case VIDEO:
                return VIDEO;
            case AUDIO:
                return AUDIO;
            default:
                return FILE;
        }
    }
}
