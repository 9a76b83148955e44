package unnamed;

import android.net.Uri;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fixed addresses for host names, and alternate name servers, for networks where the name service
 * cannot be used. The server settings fill both.
 */
public final class HostAddressRegistry {

    private static final HostAddressRegistry instance = new HostAddressRegistry();

    private final ConcurrentHashMap<String, String[]> addresses = new ConcurrentHashMap<String, String[]>();

    private final AltDnsResolver altDns = new AltDnsResolver();

    private HostAddressRegistry() {
    }

    public static HostAddressRegistry getInstance() {
        return instance;
    }

    public final void addAddresses(String host, String[] hostAddresses) {
        addresses.put(host, hostAddresses.clone());
    }

    /** The name servers asked, for at most timeoutSeconds, about hosts without fixed addresses. */
    public final void setAltDnsServers(List servers, int timeoutSeconds) {
        altDns.configure(servers, timeoutSeconds);
    }

    /** The fixed addresses of host, or null when it has none. */
    public final String[] getAddresses(String host) {
        String[] found = addresses.get(host);
        return found == null ? null : found.clone();
    }

    /**
     * Whether the URL's host is resolved here: alternate name servers are set, or the host has fixed
     * addresses; for null, whether any host has.
     */
    public final boolean isEnabled(String url) {
        if (altDns.isInitialized()) {
            return true;
        }
        if (url == null) {
            return !addresses.isEmpty();
        }
        String host = Uri.parse(url).getHost();
        return host != null && addresses.containsKey(host);
    }

    /** The host's first fixed address, else what the alternate name servers answer; null without either. */
    public final InetAddress resolve(String host) throws UnknownHostException {
        String[] found = addresses.get(host);
        return found == null || found.length == 0 ? altDns.resolve(host) : InetAddress.getByName(found[0]);
    }
}
