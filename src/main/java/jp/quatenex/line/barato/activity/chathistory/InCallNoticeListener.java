package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

/**
 * Closes the notice that a capture is not allowed during a call; nothing is started.
 */
final class InCallNoticeListener implements DialogInterface.OnClickListener {

    final ChatHistoryAttachmentHandler handler;

    InCallNoticeListener(ChatHistoryAttachmentHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
