package unnamed;

/**
 * Key for one page of the user's purchase history of one product type. The page holds 20 items
 * from offset on; equal requests merge while one is pending.
 */
public final class PurchaseHistoryRequest extends ShopRequest {

    protected final ProductType productType;

    protected final int offset;

    protected final int pageSize;

    public PurchaseHistoryRequest(final ProductType productType, final int offset) {
        super(ShopType.valueOf(productType.name()));
        this.productType = productType;
        this.offset = offset;
        this.pageSize = 20;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PurchaseHistoryRequest)) {
            return false;
        }
        final PurchaseHistoryRequest other = (PurchaseHistoryRequest) o;
        return productType == other.productType && offset == other.offset && pageSize == other.pageSize;
    }

    @Override
    public final int hashCode() {
        return 31 * (31 * (31 + (productType == null ? 0 : productType.hashCode())) + offset) + pageSize;
    }
}
