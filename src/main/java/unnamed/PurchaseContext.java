package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * One purchase on its way through a store: the item asked for, the store that pays it and, once
 * the coin server has reserved it, the order with the data the store needs.
 */
public final class PurchaseContext {
    public final ItemRequest item;
    public StoreType store = StoreType.GOOGLE;
    public PurchaseResult order;
    public Map<String, String> extras = Collections.emptyMap();

    public PurchaseContext(ItemRequest item) {
        this.item = item;
    }

    public final String getProductId() {
        return item.productId;
    }

    public final String getUserId() {
        return item.userId;
    }

    public final String getOrderId() {
        return order == null ? null : order.orderId;
    }

    /** The coin server's confirm URL that comes with the reserved order. */
    public final String getConfirmUrl() {
        return order == null ? null : order.payload;
    }
}
