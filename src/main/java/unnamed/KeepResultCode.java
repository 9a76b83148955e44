package unnamed;

/**
 * The result codes of the Keep server's answers. HTTP_ERROR stands for an answer without a Keep
 * code, and UNKNOWN for a code this app does not know.
 */
public enum KeepResultCode {
    SUCCESS(0),
    HTTP_ERROR(-1),
    UNKNOWN(-2),
    INVALID_PARAMETER(400),
    NOT_AUTHORIZED(401),
    CONTENT_NOT_FOUND(404),
    EXCEED_KEEP_SIZE(413),
    GENERAL_INTERNAL_ERROR(500),
    KEEP_STORAGE_ERROR(507);

    public final int code;

    KeepResultCode(int code) {
        this.code = code;
    }

    public static KeepResultCode fromCode(int code) {
        for (KeepResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return UNKNOWN;
    }
}
