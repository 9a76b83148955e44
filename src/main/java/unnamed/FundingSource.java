package unnamed;

/** What a payment is paid from. */
public enum FundingSource {
    BALANCE,
    CREDIT_CARD
}
