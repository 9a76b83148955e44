package jp.quatenex.line.barato.activity.chathistory;

import android.graphics.Bitmap;

import jp.quatenex.line.barato.model.ChatMessage;

import unnamed.ReceiveOperation;
import unnamed.SendMessageListener;

/**
 * Follows the messages that the chat screen sends and keeps the list in step, on the main
 * thread: a stored message's row replaces its pending one and is scrolled to, and any later change (thumbnail, delivery,
 * failure) redraws the rows. A failed send also shows the network notice.
 */
final class ViewportController implements SendMessageListener {
    final ChatHistoryActivity activity;

    ViewportController(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    private void post(Runnable action) {
        if (!activity.isFinishing()) {
            activity.getMainHandler().post(action);
        }
    }

    private void redraw() {
        post(new Runnable() {
            @Override
            public void run() {
                activity.notifyContentsChanged();
            }
        });
    }

    @Override
    public final void onStart() {
        post(new Runnable() {
            @Override
            public void run() {
                activity.contentsView.setPositionToBottom(0);
            }
        });
    }

    /** The message is stored: the list shows its row and drops the pending one (ChatRefreshTask). */
    @Override
    public final void onSent(final ChatMessage message) {
        post(new ChatRefreshTask(activity, message));
    }

    @Override
    public final void onError(Exception error) {
        post(new Runnable() {
            @Override
            public void run() {
                activity.showNetworkToast();
                activity.notifyContentsChanged();
            }
        });
    }

    @Override
    public final void onThumbnailReady(long messageId, Bitmap thumbnail, boolean isVideo) {
        redraw();
    }

    @Override
    public final void onResult(ReceiveOperation result) {
        redraw();
    }

    @Override
    public final void onFailure(ReceiveOperation result, Throwable th) {
        redraw();
    }
}
