package jp.quatenex.line.barato.activity.chathistory.list;

/**
 * Runs a page refresh that was asked for off the main thread, on the main thread.
 */
final class RefreshPageAction implements Runnable {
    final ChatHistoryCursorAdapter adapter;
    final ChatHistoryAdapterData page;
    final int position;

    RefreshPageAction(ChatHistoryCursorAdapter adapter, ChatHistoryAdapterData page, int position) {
        this.adapter = adapter;
        this.page = page;
        this.position = position;
    }

    @Override
    public final void run() {
        adapter.refreshPage(page, position);
    }
}
