package jp.quatenex.line.barato.activity.chathistory;

import unnamed.StickerPackageListener;

/**
 * Redraws the chat's rows when a sticker package is added, updated or removed, so that sticker
 * messages show the package as it now is.
 */
final class ChatHistoryObserver extends StickerPackageListener {

    final ChatHistoryActivity activity;

    ChatHistoryObserver(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    private void refresh() {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.refreshRows();
                }
            });
        }
    }

    @Override
    protected final void onPackageAdded() {
        refresh();
    }

    @Override
    protected final void onPackageUpdated() {
        refresh();
    }

    @Override
    protected final void onPackageChanged() {
        refresh();
    }

    @Override
    protected final void onPackageRemoved() {
        refresh();
    }
}
