package unnamed;

/**
 * The store item of one purchase: its product id, the buying user's id, and whether the item is
 * consumed after the purchase (so it can be bought again).
 */
public final class ItemRequest {
    public final String productId;
    public final String userId;
    public final boolean consumable;

    public ItemRequest(String productId, String userId, boolean consumable) {
        this.productId = productId;
        this.userId = userId;
        this.consumable = consumable;
    }
}
