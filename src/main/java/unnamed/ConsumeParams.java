package unnamed;

/**
 * A purchase to consume in the billing service: the product and the purchase token.
 */
public final class ConsumeParams {
    public final String sku;
    public final String token;

    public ConsumeParams(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    @Override
    public String toString() {
        return "ConsumeParams(sku:" + sku + ", token:" + token + ")";
    }
}
