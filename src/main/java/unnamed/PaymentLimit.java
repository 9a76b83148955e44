package unnamed;

/**
 * The user's pay balance and how much one transfer may move, as the pay server reports them
 * (amounts as decimal strings).
 */
public final class PaymentLimit {
    public static final class Balance {
        public String amount;
        public String displayAmount;
    }

    public static final class TransferLimit {
        public String minAmount;
        public String maxAmount;
    }

    public Balance balance;
    public TransferLimit transferLimit;
}
