package unnamed;

/**
 * A reply lacked a value that the caller needs; the message names the value.
 */
public class MissingValueException extends Exception {
    private static final long serialVersionUID = 1L;

    public MissingValueException(String message) {
        super(message);
    }
}
