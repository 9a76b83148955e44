package unnamed;

/**
 * Makes sure a server call can go out before it is made: without a network it fails at once.
 */
public final class ConnectionChecker {

    private ConnectionChecker() {
    }

    public static void check() throws ConnectionException {
        if (!HttpUtils.isNetworkAvailable()) {
            throw new ConnectionException();
        }
    }
}
