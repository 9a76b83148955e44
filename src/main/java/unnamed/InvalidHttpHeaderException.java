package unnamed;

/**
 * A reply header that is missing or has a value the client cannot use.
 */
public class InvalidHttpHeaderException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidHttpHeaderException(String name, String value) {
        super("invalid header " + name + ": " + value);
    }
}
