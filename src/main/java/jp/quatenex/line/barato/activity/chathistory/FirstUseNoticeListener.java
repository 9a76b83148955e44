package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

/**
 * Confirms the one-time notice before the first video capture, then starts the capture.
 */
final class FirstUseNoticeListener implements DialogInterface.OnClickListener {

    final ChatHistoryAttachmentHandler handler;

    FirstUseNoticeListener(ChatHistoryAttachmentHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.startVideoCapture();
    }
}
