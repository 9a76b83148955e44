package unnamed;

/**
 * The pay server's answer to a one-time code request: the texts for the code screen and how long
 * the user must wait before asking for a new code.
 */
public final class PayAuthResult {
    private final String title;
    private final String description;
    private final int retryWaitSeconds;

    public PayAuthResult(String title, String description, int retryWaitSeconds) {
        this.title = title;
        this.description = description;
        this.retryWaitSeconds = retryWaitSeconds;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getRetryWaitSeconds() {
        return retryWaitSeconds;
    }
}
