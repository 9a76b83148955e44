package unnamed;

/**
 * The kind of an operation that the server reports or that the app sends; its number is what the
 * protocol and the pending-operation table store.
 */
public enum OperationType {
    END_OF_OPERATION(0),
    ACCEPT_GROUP_INVITATION(1),
    ADD_CONTACT(2),
    BLOCK_CONTACT(3),
    CANCEL_CALL(4),
    CANCEL_INVITATION_GROUP(5),
    CANCEL_LONGPOLLING(6),
    CREATE_GROUP(7),
    CREATE_ROOM(8),
    FAILED_EMAIL_CONFIRMATION(9),
    FAILED_SEND_MESSAGE(10),
    INVITE_INTO_GROUP(11),
    INVITE_INTO_ROOM(12),
    KICKOUT_FROM_GROUP(13),
    LEAVE_GROUP(14),
    LEAVE_ROOM(15),
    LONG_POLLING(16),
    NOTIFIED_ACCEPT_GROUP_INVITATION(17),
    NOTIFIED_ADD_CONTACT(18),
    NOTIFIED_CANCEL_INVITATION_GROUP(19),
    NOTIFIED_FORCE_SYNC(20),
    NOTIFIED_INVITE_INTO_GROUP(21),
    NOTIFIED_INVITE_INTO_ROOM(22),
    NOTIFIED_KICKOUT_FROM_GROUP(23),
    NOTIFIED_LEAVE_GROUP(24),
    NOTIFIED_LEAVE_ROOM(25),
    NOTIFIED_PUSH_NOTICENTER_ITEM(26),
    NOTIFIED_RECEIVED_CALL(27),
    NOTIFIED_RECOMMEND_CONTACT(28),
    NOTIFIED_REGISTER_USER(29),
    NOTIFIED_UNREGISTER_USER(30),
    NOTIFIED_UPDATE_CONTENT_PREVIEW(31),
    NOTIFIED_UPDATE_GROUP(32),
    NOTIFIED_UPDATE_PROFILE(33),
    NOTIFIED_UPDATE_PUBLICKEYCHAIN(34),
    NOTIFY_BACKGROUND(35),
    RECEIVE_MESSAGE(36),
    RECEIVE_MESSAGE_RECEIPT(37),
    SEND_CHAT_CHECKED(38),
    SEND_CHAT_REMOVED(39),
    SEND_CONTENT(40),
    SEND_MESSAGE(41),
    SEND_MESSAGE_RECEIPT(42),
    TYPING(43),
    UNBLOCK_CONTACT(44),
    UPDATE_CONTACT(45),
    UPDATE_GROUP(46),
    UPDATE_GROUPPREFERENCE(47),
    UPDATE_PROFILE(48),
    UPDATE_SETTINGS(49),
    NOTIFIED_DESTROY_MESSAGE(50),
    REJECT_GROUP_INVITATION(51);

    private final int value;

    private OperationType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** SPDY stream priority, 0 the highest: the long-held polling request goes last. */
    public final int getPriority() {
        return this == LONG_POLLING ? 3 : 0;
    }

    /** Whether a request of this kind goes without the account's access token; none does. */
    public final boolean isAuthFree() {
        return false;
    }

    /** Null for a number that is no known type. */
    public static OperationType findByValue(int value) {
        for (OperationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public static OperationType fromValue(int value) {
        return findByValue(value);
    }
}
