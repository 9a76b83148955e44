/*
 * Posted with no delay by onNotifyRequested. It resets the row through refreshItem first, so the
 * row is already stopped when the dialog from a string resource appears.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class ShowNotifyRunnable implements Runnable {

    final ChatMediaActionListener listener;
    final long messageId;
    final boolean sentByMe;

    ShowNotifyRunnable(ChatMediaActionListener listener, long messageId, boolean sentByMe) {
        this.listener = listener;
        this.messageId = messageId;
        this.sentByMe = sentByMe;
    }

    @Override
    public final void run() {
        listener.refreshItem(messageId, sentByMe);
        DialogUtil.createDialogFromResIds(listener.activity, -1, 2131166197, null);
    }
}
