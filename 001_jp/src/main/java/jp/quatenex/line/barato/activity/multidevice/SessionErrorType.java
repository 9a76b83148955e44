package jp.quatenex.line.barato.activity.multidevice;

/**
 * Why the session of an email confirmation cannot go on.
 */
public enum SessionErrorType {
    NO_EXISTS_SESSION,
    MISMATCHED_SESSION,
    EXPIRED_CLIENT_SIDE_SESSION
}
