package unnamed;

/**
 * Whether this user has a pay account, and the pay user, as the pay server knows them.
 */
public final class PayAccountManager {
    private static final PayAccountManager INSTANCE = new PayAccountManager();

    public static PayAccountManager getInstance() {
        return INSTANCE;
    }

    /** A failed check counts as no account. */
    public boolean hasAccount() {
        try {
            return ConnectionManager.getPaymentConnection().hasPendingRecords();
        } catch (Exception e) {
            return false;
        }
    }

    /** Null when the pay server could not be asked. */
    public PayUserInfo getUserInfo() {
        try {
            return TransferApi.getUserInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
