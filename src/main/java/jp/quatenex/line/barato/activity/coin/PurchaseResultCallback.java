/*
 * Ends ItemPurchaseActivity with a result for its caller. On success it packs the order id, and on
 * failure the error code and message, each with the activity's callbackId, into a PurchaseResult
 * under the "result" extra.
 */
package jp.quatenex.line.barato.activity.coin;

import android.content.Intent;

import unnamed.StringCallback2;

final class PurchaseResultCallback extends StringCallback2 {
    final ItemPurchaseActivity activity;

    PurchaseResultCallback(final ItemPurchaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSuccess(final String orderId) {
        this.activity.loadingView.hide();
        final Intent intent = new Intent();
        intent.putExtra("result", PurchaseResult.create(orderId, this.activity.callbackId));
        // Success returns code -1 and failure returns code 1; both use the same extra key, so the
        // result code is what separates the two outcomes.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }

    @Override
    public final void onFailure(final int errorCode, final String message) {
        this.activity.loadingView.hide();
        final Intent intent = new Intent();
        intent.putExtra("result", PurchaseResult.create(errorCode, message, this.activity.callbackId));
        this.activity.setResult(1, intent);
        this.activity.finish();
    }
}
