/*
 * Keys one page of a product listing by shop, scope, start offset and a page size fixed at 30.
 * PurchaseRequestManager uses it as a map key, so equal requests made while one is in flight share
 * a single server call.
 */
package unnamed;

public final class ProductListRequest extends ShopRequest {

    protected final ListScope scope;

    protected final int offset;

    protected final int pageSize;

    public ProductListRequest(final ShopType shopType, final ListScope scope, final int offset) {
        super(shopType);
        this.scope = scope;
        this.offset = offset;
        // Every instance has pageSize 30, so in practice equality turns on shop, scope and offset.
        this.pageSize = 30;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o != this) {
            if (o == null) {
                return false;
            } else if (!(o instanceof ProductListRequest)) {
                return false;
            } else {
                final ProductListRequest other = (ProductListRequest) o;
                if (shopType == null) {
                    if (other.shopType != null) {
                        return false;
                    }
                } else if (!shopType.equals(other.shopType)) {
                    return false;
                }

                if (scope == null) {
                    if (other.scope != null) {
                        return false;
                    }
                } else if (!scope.equals(other.scope)) {
                    return false;
                }

                if (offset != other.offset) {
                    return false;
                } else if (pageSize != other.pageSize) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With null shop and scope, offset 0 and page size 30: 31*31=961, then *31=29791, then
        // *31=923521, and +30 gives 923551.
        return 31 * (31 * (31 * (31 + (shopType == null ? 0 : shopType.hashCode())) + (scope == null ? 0 : scope.hashCode())) + offset)
                + pageSize;
    }
}
