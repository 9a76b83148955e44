package jp.quatenex.line.barato.activity.multidevice;

/**
 * The session of an email confirmation ended or never existed on this side.
 */
public class SessionException extends Exception {
    private static final long serialVersionUID = 1L;

    public final SessionErrorType type;

    public SessionException(SessionErrorType type, String message) {
        super(message);
        this.type = type;
    }
}
