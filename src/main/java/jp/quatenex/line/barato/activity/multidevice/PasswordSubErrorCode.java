package jp.quatenex.line.barato.activity.multidevice;

/**
 * Why the server refused a password, as its SUB_ERROR_CODE parameter names it. UNKNOWN stands for
 * a reason the app does not know.
 */
enum PasswordSubErrorCode {
    INVALID_PASSWORD_LENGTH,
    INVALID_PASSWORD_ONE_KIND_OF_CHARACTER,
    INVALID_PASSWORD_RECURSIVE_CHARACTER,
    INVALID_PASSWORD_SAME_AS_EMAIL,
    INVALID_PASSWORD_SAME_AS_EMAIL_PREFIX,
    UNKNOWN;

    static PasswordSubErrorCode fromValue(String value) {
        for (PasswordSubErrorCode code : values()) {
            if (code.name().equals(value)) {
                return code;
            }
        }
        return UNKNOWN;
    }
}
