package jp.quatenex.line.barato.activity.chathistory;

import unnamed.HiddenContactCache;
import unnamed.NotificationSettings;
import unnamed.ReceiveOperation;
import unnamed.ResultCallback4;

/**
 * Ends turning a friend's notifications on or off: the menu takes taps again, and on success the
 * chat's mute state is remembered.
 */
final class ContactNotificationCallback implements ResultCallback4 {

    final ChatHistoryMenuListener listener;
    final String chatId;
    final boolean disable;

    ContactNotificationCallback(ChatHistoryMenuListener listener, String chatId, boolean disable) {
        this.listener = listener;
        this.chatId = chatId;
        this.disable = disable;
    }

    @Override
    public final void onResult(ReceiveOperation operation) {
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
    public final void onFailure(ReceiveOperation operation, Throwable error) {
        listener.resetBusy();
        // The chat menu showed the progress before the request.
        listener.activity.helper.hideProgress();
    }
}
