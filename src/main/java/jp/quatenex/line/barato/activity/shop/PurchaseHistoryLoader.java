package jp.quatenex.line.barato.activity.shop;

import unnamed.PurchaseRecordList;
import unnamed.RequestListener;
import unnamed.ShopRequest;

/**
 * Hands one loaded page (or the error) to the screen on its UI thread.
 */
final class PurchaseHistoryLoader implements RequestListener {
    final ShopPurchaseHistoryAcitivty activity;

    PurchaseHistoryLoader(ShopPurchaseHistoryAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestResult(ShopRequest request, Object response, Throwable error) {
        activity.runOnUiThread(new PurchaseHistoryResultTask(this, error, (PurchaseRecordList) response));
    }
}
