/*
 * Turns one loaded page of coin history into handler messages for CoinHistoryActivity. The tab
 * that made the request, and whether the adapter already holds rows, choose the HistoryState sent
 * with message 2. Message 1 carries the page's balance while the activity has none. Errors go to
 * onLoadError.
 */
package jp.quatenex.line.barato.activity.coin;

import android.os.Message;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.CoinHistoryPage;

import unnamed.ResultCallback;

final class HistoryLoadCallback extends ResultCallback {
    final CoinHistoryActivity activity;
    /**
     * Layout id of the requesting tab, R.id.tab_charge or R.id.tab_usage; any other id yields no
     * state and so no message 2.
     */
    final int tabId;

    HistoryLoadCallback(final CoinHistoryActivity activity,
                               final int tabId) {
        this.activity = activity;
        this.tabId = tabId;
    }
    @SuppressWarnings("synthetic-access")
    @Override
    protected final void onResult(final Object result) {
        final CoinHistoryPage page = (CoinHistoryPage) result;
        HistoryState state = null;
        switch (this.tabId) {
            case R.id.tab_charge:
                // With an empty adapter, an empty first page means NOT_YET_CHARGED, e.g. 0 items;
                // once rows exist, even an empty later page keeps HISTORY_OF_CHARGE.
                if (this.activity.historyAdapter.isEmpty()) {
                    if (page.items.size() > 0) {
                        state = HistoryState.HISTORY_OF_CHARGE;
                    }
                    else {
                        state = HistoryState.NOT_YET_CHARGED;
                    }
                }
                else {
                    state = HistoryState.HISTORY_OF_CHARGE;
                }
                break;

            case R.id.tab_usage:
                if (this.activity.historyAdapter.isEmpty()) {
                    if (page.items.size() > 0) {
                        state = HistoryState.HISTORY_OF_USAGE;
                    }
                    else {
                        state = HistoryState.NOT_YET_USED;
                    }
                }
                else {
                    state = HistoryState.HISTORY_OF_USAGE;
                }
                break;
        }
        if (state != null) {
            // The state travels as its ordinal in arg1 and the page as obj, so HistoryHandler can
            // rebuild both on its thread.
            this.activity.handler.sendMessage(Message.obtain(this.activity.handler, 2, state.ordinal(), 0,
                    result));
        }
        // The balance is posted only while activity.balance is null; HistoryHandler leaves it null
        // for a negative balance, so each later page posts it again.
        if (this.activity.balance == null && page.balance != null) {
            this.activity.handler.sendMessage(Message.obtain(this.activity.handler, 1, (Object) page.balance));
        }
    }

    @SuppressWarnings("synthetic-access")
    @Override
    protected final void onError(final Throwable th) {
        this.activity.onLoadError(th);
    }

}
