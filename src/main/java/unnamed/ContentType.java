package unnamed;

/**
 * The kind of content that a chat message carries; NONE is a plain text message. The value is
 * what the message tables store and the talk service sends.
 */
public enum ContentType {
    NONE(0),
    IMAGE(1),
    VIDEO(2),
    AUDIO(3),
    CALL(4),
    STICKER(5),
    GIFT(6),
    APPLINK(7),
    LINK(8),
    CONTACT(9),
    FILE(10),
    LOCATION(11),
    POSTNOTIFICATION(12),
    RICH(13),
    MUSIC(14),
    PAYMENT(15),
    EXTIMAGE(16),
    GROUPBOARD(17),
    CHATEVENT(18);

    private final int value;

    ContentType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** The constant with the value; null for an unknown value. */
    public static ContentType fromValue(int value) {
        for (ContentType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
