package jp.quatenex.line.barato.customview;

import java.util.List;

import unnamed.CompletionListener;

/**
 * Receives the recently used sticons and hands them to the view's handler, which shows them if the
 * history tab is still open. A failure shows an empty history.
 */
final class HistoryCallback implements CompletionListener {
    final SticonSelectionView view;

    HistoryCallback(SticonSelectionView view) {
        this.view = view;
    }

    @Override
    public final void onCompletion(Object key, Object result, Throwable failure) {
        List items = (failure == null) ? (List) result : null;
        view.handler.sendMessage(view.handler.obtainMessage(SelectionHandler.MSG_HISTORY_LOADED, items));
    }
}
