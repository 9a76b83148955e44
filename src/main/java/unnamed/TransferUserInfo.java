package unnamed;

/**
 * How the pay server sets transfers up for this user: the currency amounts are written in.
 */
public final class TransferUserInfo {
    public CurrencyInfo currencyInfo;
}
