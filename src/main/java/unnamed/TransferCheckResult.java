package unnamed;

/**
 * The answer of a pay availability check: whether the transfer may go on, and which of the
 * screen's data (status, balance, history) changed and must be loaded again.
 */
public final class TransferCheckResult {
    public static final int SUCCESS = 1;
    public static final int STATUS_CHANGED = 2;
    public static final int BALANCE_CHANGED = 4;
    public static final int HISTORY_CHANGED = 8;

    private final int flags;

    public TransferCheckResult(int flags) {
        this.flags = flags;
    }

    private static boolean has(TransferCheckResult result, int flag) {
        return result != null && (result.flags & flag) != 0;
    }

    public static boolean isSuccess(TransferCheckResult result) {
        return has(result, SUCCESS);
    }

    public static boolean needsStatusReload(TransferCheckResult result) {
        return has(result, STATUS_CHANGED);
    }

    public static boolean needsBalanceReload(TransferCheckResult result) {
        return has(result, BALANCE_CHANGED);
    }

    public static boolean needsHistoryReload(TransferCheckResult result) {
        return has(result, HISTORY_CHANGED);
    }
}
