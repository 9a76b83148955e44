/*
 * Keys a paged history request by shop, kind and an id, with a limit fixed at 20.
 * PurchaseRequestManager uses it as a pendingRequests key and sends id and limit with the history
 * call.
 */
package unnamed;

public class TypedRequest extends ShopRequest {
    
    protected final RequestType type;
    
    protected final int id;
    
    protected final int limit;
    
    public TypedRequest(final ShopType shopType, final RequestType type, final int id) {
        super(shopType);
        this.type = type;
        this.id = id;
        this.limit = 20;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj != this) {
            if (obj == null) {
                return false;
            } else if (!(obj instanceof TypedRequest)) {
                return false;
            } else {
                // Any TypedRequest subclass can match here, but each subclass fixes a different
                // type, so the type check keeps them apart.
                final TypedRequest other = (TypedRequest) obj;
                if (shopType == null) {
                    if (other.shopType != null) {
                        return false;
                    }
                } else if (!shopType.equals(other.shopType)) {
                    return false;
                }

                if (type == null) {
                    if (other.type != null) {
                        return false;
                    }
                } else if (!type.equals(other.type)) {
                    return false;
                }

                if (id != other.id) {
                    return false;
                } else if (limit != other.limit) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // For example, with null shop and type, id 3 and limit 20: 31*31 = 961, *31 = 29791, +3 =
        // 29794, *31 = 923614, +20 = 923634.
        return 31
                * (31 * (31 * (31 + (this.shopType == null ? 0 : this.shopType.hashCode())) + (this.type == null ? 0 : this.type.hashCode()))
                        + this.id) + this.limit;
    }

}
