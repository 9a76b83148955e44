package unnamed;

/**
 * The shop's answer to a present (gift) order: the id under which the order was placed.
 */
public final class PresentResponse {
    public final String orderId;

    public PresentResponse(String orderId) {
        this.orderId = orderId;
    }
}
