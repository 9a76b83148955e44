package unnamed;

/** Whether this user sent or received a transfer. */
public enum TransferDirection {
    SEND,
    RECEIVE
}
