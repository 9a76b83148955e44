package unnamed;

/**
 * What a pay flow moves money for.
 */
public enum TransferType {
    TRANSFER,
    TRANSFER_REQUEST,
    DUTCH,
    PAYMENT
}
