package unnamed;

/**
 * How a contact came to the user: by phone number, user ID, QR code, a group or a message from
 * the contact. The code is the value stored with a contact row and sent by the server.
 */
public enum ContactRevision {
    PHONE(1),
    USERID(2),
    QRCODE(3),
    GROUP(4),
    CONTACT_MESSAGE(5);

    private final int value;

    private ContactRevision(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** Null for an unknown code. */
    public static ContactRevision fromCode(int code) {
        for (ContactRevision revision : values()) {
            if (revision.value == code) {
                return revision;
            }
        }
        return null;
    }
}
