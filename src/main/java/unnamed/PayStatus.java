package unnamed;

/**
 * The pay server's status for this user: an update guide to show before pay opens, a notice
 * that replaces the transfer detail, and the currency of his balance.
 */
public final class PayStatus {
    public UpdateGuide updateGuide;
    public String transferNotice;
    public CurrencyInfo currency;
}
