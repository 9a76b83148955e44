package unnamed;

/**
 * The album server refused a request; code is the server's error code.
 */
public class AlbumApiException extends RuntimeException {

    public final int code;

    public AlbumApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
