/*
 * Dialog button handler that, when the player is in LINE mode, deletes the message with the
 * player's local message id through ChatBo and then closes the player's activity; in other modes
 * it only closes.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.content.DialogInterface;

import unnamed.ChatBo;

final class DeleteDialogListener implements DialogInterface.OnClickListener {

    final VideoPlayer player;

    DeleteDialogListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (player.viewMode == ServiceType.LINE) {
            ChatBo.deleteMessage(Long.valueOf(player.localMessageId));
        }
        player.closeActivity();
    }

}
