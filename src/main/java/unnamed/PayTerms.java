package unnamed;

/**
 * Terms of service the pay user has to agree to before a feature opens.
 */
public enum PayTerms {
    CREDIT_CARD
}
