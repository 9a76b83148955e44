package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How each host name is turned into addresses. A host without a route of its own uses the name
 * service.
 */
public final class HostRouting {

    /** Turns a host name into the addresses to connect to. */
    public interface Route {
        InetAddress[] resolve(String host) throws UnknownHostException;
    }

    /** The host's fixed addresses from HostAddressRegistry when it has some, else the name service. */
    private static final Route DEFAULT_ROUTE = new Route() {
        @Override
        public InetAddress[] resolve(String host) throws UnknownHostException {
            String[] fixed = HostAddressRegistry.getInstance().getAddresses(host);
            if (fixed == null || fixed.length == 0) {
                return InetAddress.getAllByName(host);
            }
            InetAddress[] result = new InetAddress[fixed.length];
            for (int i = 0; i < fixed.length; i++) {
                result[i] = InetAddress.getByName(fixed[i]);
            }
            return result;
        }
    };

    private static final ConcurrentHashMap<String, Route> routes = new ConcurrentHashMap<String, Route>();

    private HostRouting() {
    }

    public static Route getDefaultRoute() {
        return DEFAULT_ROUTE;
    }

    public static void setRoute(String host, Route route) {
        routes.put(host, route);
    }

    public static InetAddress[] resolve(String host) throws UnknownHostException {
        Route route = routes.get(host);
        return route == null ? InetAddress.getAllByName(host) : route.resolve(host);
    }
}
