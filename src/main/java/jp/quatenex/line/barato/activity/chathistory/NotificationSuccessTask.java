/*
 * Runs on the UI thread after a group or room notification update succeeds. It hides progress and
 * records the flag as the chat's hidden state in HiddenContactCache, which the CHAT_SETTING option
 * later reads. It then updates the state and option menu the way ChatMuteCallback does for single
 * chats.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.HiddenContactCache;

final class NotificationSuccessTask implements Runnable {
    final NotificationCallback callback;
    
    NotificationSuccessTask(NotificationCallback callback){
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        this.callback.chatMenu.activity.helper.hideProgress();
        HiddenContactCache.getInstance().setHidden(this.callback.chatId, this.callback.enable);
        ChatHistoryState state = ChatHistoryManager.getState();
        if(state != null){
            state.fromCache = !this.callback.enable;
        }
        this.callback.chatMenu.activity.getOptionMenu().setNotificationOn(!this.callback.enable);
        this.callback.chatMenu.activity.getOptionMenu().update(state);
    }

}
