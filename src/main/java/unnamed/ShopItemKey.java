/*
 * Identifies one shop item by shop type and item name, and is the pendingRequests key for
 * requestProduct, so concurrent lookups of the same item share one call. The only initializing
 * constructor sets timestamp to zero, so timestamp never separates two keys.
 */
package unnamed;

public final class ShopItemKey extends ShopRequest {

    protected final String itemName;

    protected final long timestamp;

    private ShopItemKey(final ShopType shopType, final String itemName) {
        super(shopType);
        this.itemName = itemName;
        this.timestamp = 0l;
    }

    public ShopItemKey(final ShopType shopType, final String itemName, final byte b) {
        // Delegates to the private constructor, which keeps only shopType and itemName.
        this(shopType, itemName);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o != this) {
            if (o == null) {
                return false;
            } else if (!(o instanceof ShopItemKey)) {
                return false;
            } else {
                final ShopItemKey other = (ShopItemKey) o;
                if (shopType == null) {
                    if (other.shopType != null) {
                        return false;
                    }
                } else if (!shopType.equals(other.shopType)) {
                    return false;
                }

                if (itemName == null) {
                    if (other.itemName != null) {
                        return false;
                    }
                } else if (!itemName.equals(other.itemName)) {
                    return false;
                }

                if (timestamp != other.timestamp) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // With null shop and name: 31*31 = 961, times 31 = 29791, plus Long.valueOf(0).hashCode(),
        // which is 0, gives 29791.
        return 31
                * (31 * (31 + (shopType == null ? 0 : shopType.hashCode())) + (itemName == null ? 0 : itemName.hashCode()))
                + Long.valueOf(timestamp).hashCode();
    }
}
