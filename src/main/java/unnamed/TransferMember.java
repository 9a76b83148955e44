package unnamed;

/** One friend asked in a request, with the share asked of them and how far they are. */
public final class TransferMember {
    public String mid;
    public TransferMemo amount;
    public TransferStatus status;
}
