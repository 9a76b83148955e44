package unnamed;

/**
 * An argument that must be set was null or invalid.
 */
public class ParameterException extends IllegalArgumentException {
    private static final long serialVersionUID = 1L;

    public ParameterException(String message) {
        super(message);
    }
}
