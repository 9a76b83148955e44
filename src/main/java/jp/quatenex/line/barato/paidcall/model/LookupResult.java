package jp.quatenex.line.barato.paidcall.model;

/**
 * What the status check of a number gives: the call session, or the error that stopped the check.
 */
public final class LookupResult {
    public Session session;
    public Exception error;

    /** The call session of the checked number. */
    public static final class Session {
        public ChargeInfo chargeInfo;
    }

    /**
     * How the call is charged: its charge type, the balance, and the least balance that lets the
     * call go on.
     */
    public static final class ChargeInfo {
        public PaymentMethod chargeType;
        public int balance;
        public int threshold;
    }
}
