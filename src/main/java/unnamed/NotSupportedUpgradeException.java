package unnamed;

/**
 * The server asks for an upgrade that this version cannot make.
 */
public class NotSupportedUpgradeException extends Exception {
    private static final long serialVersionUID = 1L;

    public NotSupportedUpgradeException() {
    }
}
