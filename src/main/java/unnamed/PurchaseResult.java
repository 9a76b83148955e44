package unnamed;

/**
 * Outcome of one coin purchase: resultCode 0 with the order on success, otherwise the code and
 * message of the failure.
 */
public final class PurchaseResult {
    public int resultCode;
    public String message;
    public String orderId;
    public String payload;
    public String extra;
}
