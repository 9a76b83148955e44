/*
 * Finishes a send made for a wearable in the same way as the watch variant. On success it records
 * the chat's first received id in FailedChatCache and clears the chat's push notifications. On
 * failure it shows a proxy error toast without a handler.
 */
package jp.quatenex.line.barato.access.remote;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.FailedChatCache;

import unnamed.ChatHistoryDao;
import unnamed.BaseCallback;
import unnamed.ReceiveOperation;
import unnamed.ErrorToaster;
import unnamed.PushNotificationManager;

final class ChatHistoryCallbackForWearable extends BaseCallback
{
    final LineAccessServiceForWearable wearable;

    final String chatId;

    public ChatHistoryCallbackForWearable(LineAccessServiceForWearable wearable, String chatId)
    {
        super();
        this.wearable = wearable;
        this.chatId = chatId;
    }

    @Override
    public final void onSuccess(ReceiveOperation operation)
    {
        // The first received id is read after the send reports success, so the id handed to
        // FailedChatCache reflects the history at that moment.
        String firstId = ChatHistoryDao.getFirstReceivedId(this.chatId);
        FailedChatCache.getInstance();
        FailedChatCache.submitFailedChat(this.chatId, firstId);
        PushNotificationManager.clearChat(this.chatId);
    }

    @Override
    public final void onError(Throwable e)
    {
        // No handler is passed here, unlike the watch callback, which hands over its stub's
        // handler.
        ErrorToaster.showProxyError(ApplicationHolder.getApplication(), e,
                null, true);
    }
}
