/*
 * Receives a loaded CoinHistoryPage for ItemPurchaseActivity, stores the page's balance as the
 * activity's item and posts message 1 so ItemPurchaseHandler updates the balance view; errors go
 * to handleError.
 */
package jp.quatenex.line.barato.activity.coin;

import unnamed.ResultCallback;

final class ItemLoadCallback extends ResultCallback {
    final ItemPurchaseActivity activity;

    ItemLoadCallback(final ItemPurchaseActivity activity) {
        this.activity = activity;
    }
    @Override
    @SuppressWarnings("synthetic-access")
    protected final void onResult(final Object result) {
        this.activity.item = ((jp.quatenex.line.barato.model.CoinHistoryPage) result).balance;
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    protected final void onError(final Throwable th) {
        // A Throwable that is not an Exception, such as an Error, is wrapped because handleError
        // takes an Exception.
        final Exception e = th instanceof Exception ? (Exception) th : new Exception(th);
        this.activity.handleError(e);
    }
}
