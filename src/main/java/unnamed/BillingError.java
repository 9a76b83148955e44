package unnamed;

/**
 * A failed billing step: its category (1 store setup, 3 purchase), its code, the store's own
 * error code when there is one, and a message.
 */
public final class BillingError {
    public final int category;
    public final int code;
    public final String errorCode;
    public final String message;

    public BillingError(int category, int code, String message) {
        this(category, code, null, message);
    }

    public BillingError(int category, int code, String errorCode, String message) {
        this.category = category;
        this.code = code;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public final String toString() {
        return "BillingError [category=" + category + ", code=" + code + ", errorCode=" + errorCode
                + ", message=" + message + "]";
    }
}
