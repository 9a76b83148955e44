/*
 * Checked base exception for this package, optionally wrapping a cause.
 */
package unnamed;

public class LanException extends Exception {
    public LanException() {
    }

    public LanException(Throwable e) {
        super(e);
    }
}
