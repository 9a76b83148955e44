package unnamed;

/**
 * The Keep server refused a request: its result code (see KeepResultCode) and message.
 */
public class KeepApiException extends Exception {

    public final int code;

    public KeepApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
