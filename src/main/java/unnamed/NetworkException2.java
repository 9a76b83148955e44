package unnamed;

/**
 * A request that failed because the network could not be reached.
 */
public class NetworkException2 extends Exception {
    private static final long serialVersionUID = 1L;

    public NetworkException2() {
    }
}
