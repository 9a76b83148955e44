/*
 * Receives the result of the single-chat mute task started by
 * ChatHistoryMenuHandler.setNotificationEnabled. Unless the activity is finishing, success hides
 * progress and refreshes the option menu, and failure hides progress and shows an error dialog.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

final class ChatMuteCallback extends WeakHandlerCallback {
    final ChatHistoryMenuHandler chatMenu;
    /**
     * The flag given to setNotificationEnabled, which is true for the NOTI_OFF path.
     */
    final boolean enableNotification;
    
    ChatMuteCallback(ChatHistoryMenuHandler chatMenu, Handler handler, boolean enableNotification){
        super(handler);
        this.chatMenu = chatMenu;
        this.enableNotification = enableNotification;
    }
    
    @Override 
    public final void onSuccess(ReceiveOperation result){
        if (!chatMenu.activity.isFinishing()) {
            chatMenu.activity.helper.hideProgress();
            ChatHistoryState state = ChatHistoryManager.getState();
            if(state != null){
                // Success stores the negated flag both in state.fromCache and as the
                // notification-on indicator before update redraws the menu from the state.
                state.fromCache = !this.enableNotification;
            }
            chatMenu.activity.getOptionMenu().setNotificationOn(!this.enableNotification);
            chatMenu.activity.getOptionMenu().update(state);
        }
    }
    
    @Override 
    public final void onError(Throwable t){
        if (!chatMenu.activity.isFinishing()) {
            chatMenu.activity.helper.hideProgress();
            jp.quatenex.line.barato.util.ErrorDialogs.showErrorDialog(chatMenu.activity, t, null);
        }
    }
}
