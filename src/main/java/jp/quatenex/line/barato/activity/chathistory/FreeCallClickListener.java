/*
 * Handles the voice button in the menu's call strip: when a listener is set, it logs the free-call
 * event and calls setSendEnabled(false) on it.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import unnamed.ChatRoomTypeLogger;
import unnamed.TrackingEvent;

final class FreeCallClickListener implements View.OnClickListener {
    final ChatHistoryMenu menu;

    FreeCallClickListener(ChatHistoryMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        if (menu.callback != null) {
            ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_V_FREECALL);
            menu.callback.setSendEnabled(false);
        }
    }
}
