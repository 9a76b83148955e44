package unnamed;

/** The kinds of terms a payment without a pay account asks the user to accept. */
public enum AgreementType {
    SIMPLE_JOINING_AGREEMENT,
    ONE_TIME_PAYMENT_AGREEMENT
}
