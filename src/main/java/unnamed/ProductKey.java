package unnamed;

/**
 * Names a price of a product: a card brand can have a price of its own (a subscription
 * promotion), kept under its key in PaymentData.u.
 */
public final class ProductKey {
    public final String value;

    public ProductKey(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProductKey && value.equals(((ProductKey) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
