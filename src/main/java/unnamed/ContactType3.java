package unnamed;

/**
 * What kind of contact an entry is: a user, a chat room, a group, or one found by phone number,
 * user id or QR code.
 */
public enum ContactType3 {
    USER(0),
    ROOM(1),
    GROUP(2),
    PHONE(3),
    USERID(4),
    QRCODE(5);

    private final int value;

    private ContactType3(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** Null for an unknown value. */
    public static ContactType3 findByValue(int value) {
        for (ContactType3 type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
