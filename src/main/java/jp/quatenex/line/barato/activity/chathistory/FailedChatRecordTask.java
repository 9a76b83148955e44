package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ApiClient;
import unnamed.SendChatCheckedOperation;

/**
 * Sends the read mark of a chat up to the given message, unless that message or a later one was
 * already marked. The callback keeps the failed-chat cache in step, so a failed mark is sent again
 * when the cache is flushed.
 */
final class FailedChatRecordTask implements Runnable {

    final String chatId;
    final String recordId;

    FailedChatRecordTask(String chatId, String recordId) {
        this.chatId = chatId;
        this.recordId = recordId;
    }

    @Override
    public final void run() {
        if (FailedChatCache.getInstance().checkFailedChat(chatId, recordId)) {
            ApiClient.getInstance().execute(new SendChatCheckedOperation(chatId, recordId, new SendCallbackListener(chatId, recordId)));
        }
    }
}
