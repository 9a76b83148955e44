package unnamed;

/**
 * Where the user goes once a bank account is connected: nowhere, charging the balance (with or
 * without a charge right away), withdrawing, paying, or paying with his own code.
 */
public enum BankConnectTarget {
    NO_WHERE,
    DEPOSIT_BANK,
    DEPOSIT_BANK_NO_CHARGE,
    WITHDRAWAL,
    PAYMENT,
    MY_CODE_PAYMENT
}
