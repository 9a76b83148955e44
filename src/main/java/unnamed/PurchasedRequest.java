/*
 * Requests purchase history for a shop. The int given becomes TypedRequest's id, with type
 * PURCHASED.
 */
package unnamed;

public final class PurchasedRequest extends TypedRequest {
    
    public PurchasedRequest(final ShopType shopType, final int purchasedMonth) {
        super(shopType, RequestType.PURCHASED, purchasedMonth);
    }

}
