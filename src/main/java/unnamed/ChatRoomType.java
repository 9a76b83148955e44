package unnamed;

/**
 * What a chat partner or a piece of content belongs to: an ordinary user of the app, an official
 * account, an account of the business service (old or new kind), or the home and cafe services.
 * The number is the type code the buddy service sends.
 */
public enum ChatRoomType {
    LINE(0),
    OFFICIAL(1),
    LINE_AT(2),
    LINE_AT_OLD(3),
    MYHOME(4),
    CAFE(5);

    private final int value;

    private ChatRoomType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** Null for an unknown code. */
    public static ChatRoomType fromValue(int value) {
        for (ChatRoomType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
