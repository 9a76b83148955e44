/*
 * Keeps FailedChatCache in step with the outcome of a send for one chat id and message id: success
 * removes the entry, and failure updates it. The result objects and the error are not read.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ReceiveOperation;
import unnamed.ResultCallback4;

final class SendCallbackListener implements ResultCallback4 {

    private final String chatId;
    private final String messageId;

    SendCallbackListener(String chatId, String messageId) {
        this.chatId = chatId;
        this.messageId = messageId;
    }

    @Override
    public final void onResult(ReceiveOperation result) {
        FailedChatCache.getInstance().removeFailedChat(chatId, messageId);
    }

    @Override
    public final void onFailure(ReceiveOperation result, Throwable error) {
        FailedChatCache.getInstance().updateFailedChat(chatId, messageId);
    }
}
