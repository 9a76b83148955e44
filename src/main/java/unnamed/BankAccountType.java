package unnamed;

/**
 * The bank accounts of a pay user: the ones money comes in from, and the ones it goes out to.
 */
public enum BankAccountType {
    BANK_DEPOSIT,
    BANK_WITHDRAWAL
}
