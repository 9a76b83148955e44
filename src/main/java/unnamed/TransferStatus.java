package unnamed;

/** Where a transfer or a request stands on the pay server. */
public enum TransferStatus {
    PENDING,
    COMPLETE,
    CANCEL,
    FAIL
}
