/*
 * Handles the video button in the menu's call strip: when a listener is set, it logs the
 * video-call event and calls setSendEnabled(true) on it.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import unnamed.ChatRoomTypeLogger;
import unnamed.TrackingEvent;

final class VideoCallClickListener implements View.OnClickListener {
    final ChatHistoryMenu menu;

    VideoCallClickListener(ChatHistoryMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        if (menu.callback != null) {
            ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_V_VIDEOCALL);
            menu.callback.setSendEnabled(true);
        }
    }
}
