/*
 * Failure subtype of LanException, with or without a wrapped cause.
 */
package unnamed;

public final class LanFailureException extends LanException {
    public LanFailureException() {
    }

    public LanFailureException(Throwable cause) {
        super(cause);
    }
}
