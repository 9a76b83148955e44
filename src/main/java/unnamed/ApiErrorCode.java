package unnamed;

import jp.quatenex.line.barato.R;

/**
 * Error codes of the note, album and home object APIs, with the message each shows. An expired
 * token makes the client log in to the service again.
 */
public enum ApiErrorCode {
    UNKNOWN(-1, R.string.err_temporary_problem_occured),
    ACCESS_TOKEN_EXPIRED(1, R.string.dialog_unnamed_errmsg_expired_session),
    LINE_ACCESS_TOKEN_EXPIRED(2, R.string.dialog_unnamed_errmsg_expired_session),
    BLOCKED_USER(3, R.string.album_alert_blocked_user);

    private final int value;
    private final int messageResId;

    ApiErrorCode(int value, int messageResId) {
        this.value = value;
        this.messageResId = messageResId;
    }

    public final int getValue() {
        return value;
    }

    public final int getMessageResId() {
        return messageResId;
    }

    /** The code with this value; UNKNOWN for any other. */
    public static ApiErrorCode fromCode(int value) {
        for (ApiErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return UNKNOWN;
    }
}
