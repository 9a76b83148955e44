package unnamed;


/**
 * Opens and closes the app's standing connection to a service.
 */
public final class ServiceConnectionManager {

    private static final ServiceConnectionManager instance = new ServiceConnectionManager();

    /** The listener each service's server pushes go to. */
    private final java.util.Map<ServiceName, PushListener> handlers =
            java.util.Collections.synchronizedMap(new java.util.EnumMap<ServiceName, PushListener>(ServiceName.class));

    /** Counts talk disconnects, so a start posted before a disconnect does not run; guarded by this. */
    private int talkGeneration;


    private ServiceConnectionManager() {
    }

    public synchronized PushListener getHandler(ServiceName service) {
        return handlers.get(service);
    }

    public static ServiceConnectionManager getInstance() {
        return instance;
    }

    /**
     * The talk connection follows the network state until it is disconnected. The state manager
     * starts on the main thread, whose looper its handler needs.
     */
    public void connect(final ServiceName service) {
        if (service == ServiceName.TALK) {
            final int generation;
            synchronized (this) {
                generation = talkGeneration;
            }
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    synchronized (ServiceConnectionManager.this) {
                        if (generation == talkGeneration) {
                            ConnectionStateManager.getInstance().start();
                        }
                    }
                }
            });
        }
    }

    public void disconnect(final ServiceName service) {
        if (service == ServiceName.TALK) {
            synchronized (this) {
                talkGeneration++;
                ConnectionStateManager.getInstance().stop();
            }
        }
    }

    /** Sends the service's pushes to the listener, in place of any listener set before. */
    public void registerHandler(final ServiceName service, final PushListener listener) {
        handlers.put(service, listener);
    }

    /** Hands a push that arrived for the service to its listener; false when none is registered. */
    public boolean dispatchPush(final ServiceName service, final PushChannel channel, final PushChannelMessage message) {
        PushListener listener = handlers.get(service);
        if (listener == null) {
            return false;
        }
        listener.onPushReceived(channel, message);
        return true;
    }
}
