/*
 * Reloads the owner's saved state, then, for each chat in failedChats, takes the tracker's pending
 * count and submits it as a string together with the chat id. The whole pass holds the failedChats
 * lock.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.util.Iterator;
import java.util.Map;

final class CounterFlushTask implements Runnable {
    final FailedChatCache owner;

    CounterFlushTask(FailedChatCache owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.loadFromPreferences();
        synchronized (owner.failedChats) {
            for (Iterator<Map.Entry<String, ReadMarkerTracker>> entryIt =
                    owner.failedChats.entrySet().iterator(); entryIt.hasNext();) {
                Map.Entry<String, ReadMarkerTracker> entry = (Map.Entry<String, ReadMarkerTracker>) entryIt.next();
                String chatId = (String) entry.getKey();
                ReadMarkerTracker tracker = (ReadMarkerTracker) entry.getValue();
                long deliveredCount = tracker.consumePending();
                // A count of zero or below submits nothing.
                if (deliveredCount > 0L) {
                    FailedChatCache.submitFailedChat(chatId, String.valueOf(deliveredCount));
                }
            }
        }
    }
}
