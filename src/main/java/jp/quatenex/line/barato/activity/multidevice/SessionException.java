package jp.quatenex.line.barato.activity.multidevice;

/**
 * A multi-device session failed; type says how, and MultideviceDialogs picks its message by it.
 */
public class SessionException extends Exception {
    private static final long serialVersionUID = 1L;

    public final SessionErrorType type;

    public SessionException(SessionErrorType type, String message) {
        super(message);
        this.type = type;
    }
}
