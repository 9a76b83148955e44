package unnamed;

/**
 * A downloaded theme package could not be loaded.
 */
public class ThemeLoadException extends Exception {
    private static final long serialVersionUID = 1L;

    public ThemeLoadException(String message) {
        super(message);
    }
}
