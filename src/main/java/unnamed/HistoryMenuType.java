package unnamed;

/**
 * The lists of the pay history menu: payments from the balance or by card, transfer requests, and
 * the balance's transactions.
 */
public enum HistoryMenuType {
    BALANCE_PAY_LIST,
    CREDITCARD_PAY_LIST,
    TRANSFER_REQ_LIST,
    BALANCE_TRX_LIST
}
