package unnamed;

/**
 * A reply that says the content has not changed since it was last fetched (HTTP 304), so there is nothing new to read.
 */
public class NotModifiedException extends Exception {
    private static final long serialVersionUID = 1L;

    public NotModifiedException() {
    }
}
