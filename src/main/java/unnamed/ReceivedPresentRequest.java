/*
 * Requests received-present history, passing the month value on as TypedRequest's id.
 */
package unnamed;

public final class ReceivedPresentRequest extends TypedRequest {

    public ReceivedPresentRequest(final ShopType shopType, final int month) {
        super(shopType, RequestType.RECEIVED_PRESENT, month);
    }
    
}
