package unnamed;

/**
 * Keeps the bank connection in progress while the bank's own pages are open.
 */
public final class BankConnectManager {
    private static final BankConnectManager INSTANCE = new BankConnectManager();

    private BankConnectState state;

    public static BankConnectManager getInstance() {
        return INSTANCE;
    }

    /** Null when no bank connection is in progress. */
    public synchronized BankConnectState getState() {
        return state;
    }
}
