package unnamed;

/**
 * Remembers whether the last account check found this device fit for caller-id verification.
 */
public final class CallerIdVerifier {
    private static final CallerIdVerifier INSTANCE = new CallerIdVerifier();

    private volatile boolean accountVerified;

    public static CallerIdVerifier getInstance() {
        return INSTANCE;
    }

    public void setStatus(boolean accountVerified) {
        this.accountVerified = accountVerified;
    }
}
