package unnamed;

/**
 * An error that the pay client itself raises (not one the server sent), with its code and the
 * text to show.
 */
public class PayException extends Exception {
    public final PayErrorCode errorCode;

    public PayException(PayErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
