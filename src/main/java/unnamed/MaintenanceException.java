package unnamed;

/**
 * The server is down for maintenance (it answered 503).
 */
public class MaintenanceException extends Exception {
    private static final long serialVersionUID = 1L;

    public MaintenanceException(String message) {
        super(message);
    }
}
