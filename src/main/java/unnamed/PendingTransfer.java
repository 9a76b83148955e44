package unnamed;

/** An auth step a transfer must pass before it is sent: which auth, and the text it shows. */
public final class PendingTransfer {
    private final String message;
    private final PayAuthType authType;

    public PendingTransfer(PayAuthType authType, String message) {
        this.authType = authType;
        this.message = message;
    }

    /** The text the auth screen shows. */
    public String a() {
        return message;
    }

    public PayAuthType b() {
        return authType;
    }
}
