/*
 * Confirmation handler for leaving a chat. It stops the shared VoicePlayer if it is buffering or
 * playing, then asks ChatHistoryDialogs to leave the room whose id was captured when the dialog
 * was built.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

import unnamed.ChatHistoryDialogs;

final class LeaveChatConfirmListener implements DialogInterface.OnClickListener {
    final ChatHistoryMenuListener chatMenu;
    final String chatId;

    LeaveChatConfirmListener(ChatHistoryMenuListener chatMenu, String chatId) {
        this.chatMenu = chatMenu;
        this.chatId = chatId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Playback stops before the leave request, so no voice clip keeps playing once the room is
        // left.
        if (jp.quatenex.line.barato.activity.chathistory.videoaudio.VoicePlayer.getInstance().isBuffering()
                || jp.quatenex.line.barato.activity.chathistory.videoaudio.VoicePlayer.getInstance().isPlaying()) {
            jp.quatenex.line.barato.activity.chathistory.videoaudio.VoicePlayer.getInstance().stop();
        }
        ChatHistoryDialogs.leaveRoom(this.chatMenu.activity, this.chatId);
    }

}
