/*
 * Exception thrown by the movie and voice file helpers. Each constructor passes its message and
 * cause straight to FileException.
 */
package unnamed;

@Deprecated
public class MovieException extends FileException {
    private static final long serialVersionUID = -1698082590955363600L;

    public MovieException() {
        super();
    }

    public MovieException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public MovieException(String detailMessage) {
        super(detailMessage);
    }

    public MovieException(Throwable throwable) {
        super(throwable);
    }
}
