/*
 * Runs on the main handler after a delayed media error. It resets the message's row through
 * refreshItem and then shows one of two dialogs, chosen by whether the error is a
 * MediaDownloadException.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.MediaDownloadException;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class ErrorToastRunnable implements Runnable {

    final ChatMediaActionListener listener;
    final long messageId;
    final boolean sentByMe;
    final Exception error;

    ErrorToastRunnable(ChatMediaActionListener listener, long messageId, boolean sentByMe, Exception error) {
        this.listener = listener;
        this.messageId = messageId;
        this.sentByMe = sentByMe;
        this.error = error;
    }

    @Override
    public final void run() {
        listener.refreshItem(messageId, sentByMe);
        // Any other exception type, and a null error, gets the general dialog instead.
        if (error instanceof MediaDownloadException)
            DialogUtil.show(listener.activity, 2131166330, null);
        else
            DialogUtil.show(listener.activity, 2131166186, null);
    }
}
