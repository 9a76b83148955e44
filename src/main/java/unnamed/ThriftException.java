/*
 * Checked exception base for the Thrift types, with message-only and cause-only constructors.
 */
package unnamed;

public class ThriftException extends Exception {

    private static final long serialVersionUID = 1L;

    public ThriftException() {
        super();
    }

    public ThriftException(String message) {
        super(message);
    }

    public ThriftException(Throwable cause) {
        super(cause);
    }
}
