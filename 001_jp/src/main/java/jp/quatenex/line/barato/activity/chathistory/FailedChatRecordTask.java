package jp.quatenex.line.barato.activity.chathistory;

import unnamed.PrefFile;
import unnamed.PrefsRegistry;

/**
 * Stores the chat's failed message id in the FAILED_CHAT_CHECKED preferences, where the cache
 * reads it back; an id that is not a number is not stored.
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
        long id;
        try {
            id = Long.parseLong(recordId);
        } catch (NumberFormatException e) {
            return;
        }
        PrefsRegistry.openSharedPreferences(PrefFile.FAILED_CHAT_CHECKED).edit().putLong(chatId, id).apply();
    }
}
