/*
 * Receives the group or room notification-setting result from the connection. While the activity
 * is not finishing, it moves the follow-up to the UI thread with runOnUiThread, as a
 * NotificationSuccessTask or a NotificationErrorTask. Both tasks read the chat id and flag stored
 * here.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ResultCallback5;

final class NotificationCallback implements ResultCallback5 {
    final ChatHistoryMenuHandler chatMenu;
    final String chatId;
    final boolean enable;
    
    NotificationCallback(ChatHistoryMenuHandler chatMenu, String chatId, boolean enable){
        this.chatMenu = chatMenu;
        this.chatId = chatId;
        this.enable = enable;
    }
    
    
    @Override
    public final void onSuccess(Object result) {
        if (!chatMenu.activity.isFinishing()) {
            chatMenu.activity.runOnUiThread(new NotificationSuccessTask(this));
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (!chatMenu.activity.isFinishing()) {
           chatMenu.activity.runOnUiThread(new NotificationErrorTask(this, error));
        }
    }

}
