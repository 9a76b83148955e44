package unnamed;

/**
 * The album server could not be reached, or answered with an HTTP error.
 */
public class AlbumNetworkException extends RuntimeException {

    public AlbumNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
