package jp.quatenex.line.barato.activity.chathistory;

import unnamed.HiddenContactCache;
import unnamed.NotificationSettings;
import unnamed.ResultCallback5;

/**
 * Ends turning a group's or room's notifications on or off: on success the setting is stored for
 * the chat; either way the menu takes taps again.
 */
final class ChatNotificationCallback implements ResultCallback5 {

    final ChatHistoryMenuListener listener;
    final String chatId;
    final boolean disable;

    ChatNotificationCallback(ChatHistoryMenuListener listener, String chatId, boolean disable) {
        this.listener = listener;
        this.chatId = chatId;
        this.disable = disable;
    }

    @Override
    public final void onSuccess(Object result) {
        NotificationSettings.getInstance().setNotificationEnabled(chatId, !disable);
        HiddenContactCache.getInstance().setHidden(chatId, disable);
        // the menu offers the other choice from now on
        ChatHistoryState state = ChatHistoryManager.getState();
        if (state != null) {
            state.fromCache = !disable;
        }
        listener.resetBusy();
        // The chat menu showed the progress before the request.
        listener.activity.helper.hideProgress();
    }

    @Override
    public final void onError(Throwable error) {
        listener.resetBusy();
        // The chat menu showed the progress before the request.
        listener.activity.helper.hideProgress();
    }
}
