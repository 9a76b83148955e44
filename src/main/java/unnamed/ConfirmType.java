package unnamed;

/**
 * Who confirms a registered email address: the server, by the PIN code it mails, or the client,
 * by the link in the mail that the user opens on this device.
 */
public enum ConfirmType {
    SERVER_SIDE_EMAIL(1),
    CLIENT_SIDE_EMAIL(2);

    private final int value;

    private ConfirmType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** Null for a value that no constant has. */
    public static ConfirmType findByValue(int value) {
        for (ConfirmType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
