package unnamed;

/**
 * Error codes that the messaging server puts into ServiceException and the other service
 * exceptions. getValue is the number carried on the wire; findByValue maps it back and gives null
 * for a number this client does not know.
 */
public enum ErrorCode {
    AUTHENTICATIONI_FAILED(0),
    CONNECTION_ERROR(1),
    EXCESSIVE_ACCESS(2),
    EXTERNAL_SERVICE_NOT_AVAILABLE(3),
    FEATURE_RESTRICTED(4),
    ILLEGAL_ARGUMENT(5),
    INTERNAL_ERROR(6),
    INVALID_LENGTH(7),
    INVALID_MID(8),
    INVALID_SNS_ACCESS_TOKEN(9),
    INVALID_STATE(10),
    MAINTENANCE_ERROR(11),
    MESSAGE_DEFINED_ERROR(12),
    MESSAGE_NOT_FOUND(13),
    NOT_ALLOWED_ADD_CONTACT(14),
    NOT_AVAILABLE_IDENTITY_IDENTIFIER(15),
    NOT_AVAILABLE_SESSION(16),
    NOT_AVAILABLE_USER(17),
    NOT_A_MEMBER(18),
    NOT_FOUND(19),
    NO_SUCH_IDENTITY_IDENFIER(20),
    NO_SUCH_MESSAGE_BOX(21),
    PREVENTED_JOIN_BY_TICKET(22),
    TALK_PROXY_EXCEPTION(23),
    USER_CANNOT_ACCEPT_PRESENTS(24),
    USER_NOT_STICKER_OWNER(25),
    ACCOUNT_MIGRATION_PINCODE_NOT_MATCHED(26),
    INVALID_ACCOUNT_MIGRATION_PINCODE_FORMAT(27),
    INVALID_IDENTITY_CREDENTIAL(28),
    NOT_FOUND_IDENTITY_CREDENTIAL(29),
    INVALID_PASSWORD_FORMAT(30),
    INVALID_PIN_CODE(31),
    NOT_AVAILABLE_PIN_CODE_SESSION(32),
    NOT_AUTHENTICATED(33),
    SECURITY_CENTER_NOT_VERIFIED(34),
    SERVICE_IN_MAINTENANCE_MODE(35),
    NOT_AUTHORIZED_DEVICE(36),
    INCOMPATIBLE_APP_VERSION(37),
    BAD_CALL_NUMBER(38),
    NOT_SUPPORT_CALL_SERVICE(39),
    UNAVAILABLE_CALL_NUMBER(40),
    CONGESTION_CONTROL(41),
    PAID_CALL_REDEEM_FAILED(42),
    NOT_ALLOWED_SECONDARY_DEVICE(43);

    private final int value;

    private ErrorCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static ErrorCode findByValue(int value) {
        for (ErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }
}
