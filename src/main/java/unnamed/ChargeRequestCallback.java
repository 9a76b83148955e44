package unnamed;

import jp.quatenex.line.barato.model.CoinHistoryPage;
import jp.quatenex.line.barato.model.CoinUsageType;

/**
 * Hands a page of the history of coins bought to the callback still registered under the request
 * id, then drops the registration, so that each request is answered at most once and a removed
 * callback hears nothing.
 */
final class ChargeRequestCallback implements ResultCallback5 {
    final PurchaseManager manager;
    final int requestId;
    final int perPageCount;

    ChargeRequestCallback(PurchaseManager manager, int requestId, int perPageCount, PurchaseCallback callback) {
        this.manager = manager;
        this.requestId = requestId;
        this.perPageCount = perPageCount;
    }

    @Override
    public final void onSuccess(Object result) {
        PurchaseCallback callback = manager.pendingCallbacks.remove(Integer.valueOf(requestId));
        if (callback != null) {
            CoinHistoryPage page = PurchaseManager.buildHistory(perPageCount, CoinUsageType.CHARGED, (CoinHistoryResult) result);
            callback.onHistoryLoaded(page);
        }
    }

    @Override
    public final void onError(Throwable error) {
        PurchaseCallback callback = manager.pendingCallbacks.remove(Integer.valueOf(requestId));
        if (callback != null) {
            callback.onHistoryFailed(error);
        }
    }
}
