package unnamed;

/**
 * The kinds of message an official account accepts, one bit each, as the buddy details store them.
 */
public enum ContentTypeFlag {
    TEXT(ContentType.NONE),
    IMAGE(ContentType.IMAGE),
    VIDEO(ContentType.VIDEO),
    AUDIO(ContentType.AUDIO),
    STICKER(ContentType.STICKER),
    CONTACT(ContentType.CONTACT),
    LOCATION(ContentType.LOCATION),
    FILE(ContentType.FILE);

    public final int flag;
    private final ContentType contentType;

    ContentTypeFlag(ContentType contentType) {
        this.flag = 1 << ordinal();
        this.contentType = contentType;
    }

    /** The flag of a message content type; null for a type no flag stands for. */
    public static ContentTypeFlag from(ContentType contentType) {
        for (ContentTypeFlag c : values()) {
            if (c.contentType == contentType) {
                return c;
            }
        }
        return null;
    }
}
