package jp.quatenex.toybox.decoder.exception;

/**
 * Thrown when a decode is stopped because its request was cancelled.
 */
public class CancelDecodingException extends Exception {
    private static final long serialVersionUID = 1L;

    public CancelDecodingException() {
        super();
    }

    public CancelDecodingException(String message) {
        super(message);
    }
}
