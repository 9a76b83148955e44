package unnamed;

/**
 * The album list could not be fetched from the server; the loader then marks its load as failed.
 */
public class AlbumFetchException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public AlbumFetchException(Throwable cause) {
        super(cause);
    }
}
