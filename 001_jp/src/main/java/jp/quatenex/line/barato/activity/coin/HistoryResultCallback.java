package jp.quatenex.line.barato.activity.coin;

import jp.quatenex.line.barato.model.CoinHistoryPage;
import unnamed.PurchaseCallback;

/**
 * Hears one page of coin history for the tab checked when it was asked for, and shows it on the
 * UI thread: the history, or the "not yet charged/used" state when the tab has no entries.
 */
final class HistoryResultCallback implements PurchaseCallback {
    private static final int USAGE_TAB = 2131624967;

    final CoinHistoryActivity activity;
    final int tabId;

    HistoryResultCallback(CoinHistoryActivity activity, int tabId) {
        this.activity = activity;
        this.tabId = tabId;
    }

    @Override
    public final void onHistoryLoaded(final CoinHistoryPage page) {
        final boolean empty = page.items.isEmpty() && activity.historyAdapter.isEmpty();
        final HistoryState state = tabId == USAGE_TAB
                ? (empty ? HistoryState.NOT_YET_USED : HistoryState.HISTORY_OF_USAGE)
                : (empty ? HistoryState.NOT_YET_CHARGED : HistoryState.HISTORY_OF_CHARGE);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page.balance != null) {
                    activity.balance = page.balance;
                }
                activity.onHistoryLoaded(state, page);
            }
        });
    }

    @Override
    public final void onHistoryFailed(Throwable error) {
        activity.onLoadError(error);
    }
}
