/*
 * Base checked exception that records no stack trace, because fillInStackTrace returns null
 * without filling one in.
 */
package unnamed;

public abstract class StacklessException
        extends Exception {
    /**
     * True when the Surefire test runner's class path property is set.
     */
    protected static final boolean runningUnderSurefire = System.getProperty("surefire.test.class.path") != null;

    StacklessException() {
    }

    StacklessException(Throwable cause) {
        super(cause);
    }

    @Override
    public final Throwable fillInStackTrace() {
        return null;
    }
}
