package unnamed;

/**
 * The purchase server's answer to a confirmation: whether it accepted the receipt, and the body it
 * sent back (or the failure's text).
 */
public final class ConsumeResultInfo {
    private final boolean success;
    public final String message;

    public ConsumeResultInfo(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public final boolean isSuccess() {
        return success;
    }
}
