package unnamed;

/**
 * The signed-in pay user as the pay server describes him.
 */
public final class PayUserInfo {
    /** Whether pay must check the device (root, integrity) before it opens. */
    public boolean securityCheckEnabled;
    public CurrencyInfo currency;
}
