/*
 * A checked exception offering no-argument, message and cause constructors.
 */
package unnamed;

public final class WriteException extends Exception {
    public WriteException() {
    }

    public WriteException(String message) {
        super(message);
    }

    public WriteException(Throwable cause) {
        super(cause);
    }
}
