/*
 * Posted by onReady with a 100 ms delay, carrying the ready voice file's details. It resets the
 * message's row and then shows an untitled list dialog of forward, share and save labels, whose
 * choice is handled by OptionsClickListener with this runnable's fields.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.AlertDialogBuilder;

final class ShowOptionsRunnable implements Runnable {

    final ChatMediaActionListener listener;
    final long messageId;
    final boolean sentByMe;
    final String filePath;
    final long audioDuration;
    final String obsId;

    ShowOptionsRunnable(ChatMediaActionListener listener, long messageId, boolean sentByMe, String filePath, long audioDuration, String obsId) {
        this.listener = listener;
        this.messageId = messageId;
        this.sentByMe = sentByMe;
        this.filePath = filePath;
        this.audioDuration = audioDuration;
        this.obsId = obsId;
    }

    @Override
    public final void run() {
        listener.refreshItem(messageId, sentByMe);
        // The item order fixes the positions that OptionsClickListener switches on, so reordering
        // here means changing its cases too.
        CharSequence items[] = new CharSequence[3];
        String forwardLabel = listener.activity.getString(2131166616);
        items[0] = forwardLabel;
        String shareLabel = listener.activity.getString(2131166617);
        items[1] = shareLabel;
        String saveLabel = listener.activity.getString(2131167493);
        items[2] = saveLabel;
        (new AlertDialogBuilder(listener.activity)).setTitle((CharSequence) null).setItems(items, new OptionsClickListener(this)).show();
    }
}
