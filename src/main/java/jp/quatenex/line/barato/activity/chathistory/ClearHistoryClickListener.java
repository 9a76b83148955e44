/*
 * On confirmation, clears the current chat's messages in ChatBo using the callback's message id,
 * then reloads the activity's history. The reload follows the clear so the list shows the store's
 * new contents.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

import unnamed.ChatBo;

final class ClearHistoryClickListener implements DialogInterface.OnClickListener {

    final ChatHistoryRequestCallback callback;

    ClearHistoryClickListener(ChatHistoryRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatBo store = ChatHistoryActivity.chatBo;
        String chatId = ChatHistoryManager.getChatId();
        ChatBo.clearMessages(chatId, Long.valueOf(callback.messageId));
        callback.handler.activity.reloadHistory();
    }
}
