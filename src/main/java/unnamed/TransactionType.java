package unnamed;

/**
 * A kind of pay transaction between friends: sending money, asking for it, or splitting a bill.
 */
public enum TransactionType {
    TRANSFER,
    TRANSFER_REQUEST,
    DUTCH
}
