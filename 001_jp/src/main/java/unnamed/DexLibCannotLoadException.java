package unnamed;

/**
 * A library that comes as a dex module could not be loaded, so its feature cannot run.
 */
public class DexLibCannotLoadException extends Exception {
    private static final long serialVersionUID = 1L;

    public DexLibCannotLoadException() {
    }

    public DexLibCannotLoadException(Throwable cause) {
        super(cause);
    }
}
