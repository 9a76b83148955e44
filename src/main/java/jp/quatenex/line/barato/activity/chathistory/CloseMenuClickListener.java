/*
 * Handles taps on the menu's dimming overlay: when the menu has a current listener, it logs the
 * close tracking event and calls that listener's show.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import unnamed.ChatRoomTypeLogger;
import unnamed.TrackingEvent;

final class CloseMenuClickListener implements View.OnClickListener {
    final ChatHistoryMenu menu;

    CloseMenuClickListener(ChatHistoryMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        if (menu.callback != null) {
            ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_VMENU_CLOSE);
            menu.callback.show();
        }
    }
}
