package unnamed;

/**
 * Opens and closes the app's standing connection to a service.
 */
public final class ServiceConnectionManager {

    private static final ServiceConnectionManager instance = new ServiceConnectionManager();

    private ServiceConnectionManager() {
    }

    public static ServiceConnectionManager getInstance() {
        return instance;
    }

    /** The talk connection follows the network state until it is disconnected. */
    public void connect(final ServiceName service) {
        if (service == ServiceName.TALK) {
            ConnectionStateManager.getInstance().start();
        }
    }

    public void disconnect(final ServiceName service) {
        if (service == ServiceName.TALK) {
            ConnectionStateManager.getInstance().stop();
        }
    }
}
