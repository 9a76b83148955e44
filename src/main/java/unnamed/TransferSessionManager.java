package unnamed;

/**
 * Decides the auth step before money leaves the account: every payment asks the user to prove
 * again who he is (ID and password) first.
 */
public final class TransferSessionManager {
    private static final TransferSessionManager INSTANCE = new TransferSessionManager();

    public static TransferSessionManager a() {
        return INSTANCE;
    }

    /** The auth step the session needs before it is sent. */
    public PendingTransfer a(TransferSession session) {
        return new PendingTransfer(PayAuthType.IDPW, null);
    }
}
