package unnamed;

/** How the purchase server answered a store receipt: accepted or not, with its reply. */
public final class ConsumeResultInfo {
    private final boolean success;
    /** The server's reply, or what stopped the request. */
    final String response;

    public ConsumeResultInfo(boolean success, String response) {
        this.success = success;
        this.response = response;
    }

    public final boolean isSuccess() {
        return success;
    }
}
