package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Fixed addresses for host names, for networks where the name service cannot be used.
 */
public final class HostAddressRegistry {

    private static final HostAddressRegistry instance = new HostAddressRegistry();

    private final ConcurrentHashMap<String, String[]> addresses = new ConcurrentHashMap<String, String[]>();

    private HostAddressRegistry() {
    }

    public static HostAddressRegistry getInstance() {
        return instance;
    }

    public final void addAddresses(String host, String[] hostAddresses) {
        addresses.put(host, hostAddresses.clone());
    }

    /** The fixed addresses of host, or null when it has none. */
    public final String[] getAddresses(String host) {
        String[] found = addresses.get(host);
        return found == null ? null : found.clone();
    }
}
