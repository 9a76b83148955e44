package unnamed;

/**
 * Error codes that the channel service puts into ChannelException. NEED_PERMISSION_APPROVAL means
 * the user has not yet approved the channel's permissions, so the approval page must be shown.
 * findByValue gives null for a number this client does not know.
 */
public enum ChannelErrorCode {
    AUTHENTICATIONI_FAILED(0),
    CONNECTION_ERROR(1),
    ILLEGAL_ARGUMENT(2),
    INTERNAL_ERROR(3),
    NEED_PERMISSION_APPROVAL(4);

    private final int value;

    private ChannelErrorCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static ChannelErrorCode findByValue(int value) {
        for (ChannelErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }
}
