package jp.quatenex.line.barato.activity.coin;

import unnamed.ApiResponse;
import unnamed.BillingListener;
import unnamed.PurchaseResult;

/**
 * The coin purchase screen's end of a store purchase: the result, or the error with its code and
 * message, is shown by CoinPurchaseResultCallback.
 */
final class PurchaseFlowListener implements BillingListener {
    final CoinPurchaseActivity activity;

    PurchaseFlowListener(CoinPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchaseResult(PurchaseResult result) {
        new CoinPurchaseResultCallback(activity).onPurchaseResult(result);
    }

    @Override
    public final void onResponse(ApiResponse response) {
        PurchaseResult result = new PurchaseResult();
        result.resultCode = response.success ? 0 : response.error.code;
        result.message = response.success ? null : response.error.message;
        onPurchaseResult(result);
    }
}
