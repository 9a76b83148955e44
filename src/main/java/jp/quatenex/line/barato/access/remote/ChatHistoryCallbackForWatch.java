/*
 * Finishes a watch-originated send for one chat. On success it reads the chat's first received id,
 * passes the chat id and that id to FailedChatCache, and clears the chat's push notifications. On
 * failure it shows a proxy error toast using the owning stub's handler.
 */
package jp.quatenex.line.barato.access.remote;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.FailedChatCache;

import unnamed.ChatHistoryDao;
import unnamed.BaseCallback;
import unnamed.ReceiveOperation;
import unnamed.ErrorToaster;
import unnamed.PushNotificationManager;

final class ChatHistoryCallbackForWatch extends BaseCallback
{
    final LineAccessStubForWatch owner;

    final String chatId;

    public ChatHistoryCallbackForWatch(LineAccessStubForWatch owner, String chatId)
    {
        this.owner = owner;
        this.chatId = chatId;
    }

    @Override
    public final void onSuccess(ReceiveOperation operation)
    {
        String firstId = ChatHistoryDao.getFirstReceivedId(this.chatId);
        FailedChatCache.getInstance();
        FailedChatCache.submitFailedChat(this.chatId, firstId);
        PushNotificationManager.clearChat(this.chatId);
    }

    @Override
    public final void onError(Throwable e)
    {
        // owner.handler is assigned only in LineAccessStubForWatch.applyPushSetting, so it is
        // still null here unless that method has already run.
        ErrorToaster.showProxyError(ApplicationHolder.getApplication(), e,
                owner.handler, true);
    }
}
