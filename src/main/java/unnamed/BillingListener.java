package unnamed;

/**
 * The screen that started a store purchase. The plugins report a billing error or the purchase's
 * result; both arrive as the answer of the purchase request, a success or an error with its code
 * and message.
 */
public interface BillingListener extends ResponseListener, PurchaseCallback {
    default void onResult(BillingError error) {
        onResponse(new ApiResponse(false, new ApiError(error.code, error.message)));
    }

    @Override
    default void onPurchaseResult(PurchaseResult result) {
        onResponse(result.resultCode == 0 ? new ApiResponse(true, null)
                : new ApiResponse(false, new ApiError(result.resultCode, result.message)));
    }
}
