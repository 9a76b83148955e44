package jp.quatenex.line.barato.activity.multidevice;

/**
 * Why a multi-device session can't be used: the server knows no such session, it belongs to
 * another request, or it expired on this device.
 */
public enum SessionErrorType {
    NO_EXISTS_SESSION,
    MISMATCHED_SESSION,
    EXPIRED_CLIENT_SIDE_SESSION
}
