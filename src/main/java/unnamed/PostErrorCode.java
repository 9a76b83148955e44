package unnamed;

/**
 * The home server's error codes for a post request, as an ApiException carries them. fromCode
 * gives UNDEFINED for a code this client does not know.
 */
public enum PostErrorCode {
    UNDEFINED(0),
    DELETED_POST(1),
    BLINDED_POST(2),
    ACCESS_DENIED_EXCEPTION(3),
    BLOCKED_USER(4),
    HOME_INACTIVE(5),
    NOTFOUND_LINE_USER(6),
    AUTHORIZAION_FAILED(7),
    NOT_AVAILABLE_COMMENT(8),
    NOT_AVAILABLE_COMMENT_LIKE(9);

    public final int value;

    PostErrorCode(int value) {
        this.value = value;
    }

    public static PostErrorCode fromCode(int code) {
        for (PostErrorCode errorCode : values()) {
            if (errorCode.value == code) {
                return errorCode;
            }
        }
        return UNDEFINED;
    }

    public static PostErrorCode of(int code) {
        return fromCode(code);
    }
}
