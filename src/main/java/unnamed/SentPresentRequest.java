/*
 * Requests sent-present history, passing the month value on as TypedRequest's id.
 */
package unnamed;

public final class SentPresentRequest extends TypedRequest {
    
    public SentPresentRequest(final ShopType shopType, final int month) {
        super(shopType, RequestType.SENT_PRESENT, month);
    }

}
