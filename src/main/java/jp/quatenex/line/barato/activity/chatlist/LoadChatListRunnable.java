/*
 * Fetches notice events for the chat list view and posts them to the fragment's handler for
 * ShowLayerEventRunnable to display. It returns without posting if the notice config is null or
 * reading it throws.
 */
package jp.quatenex.line.barato.activity.chatlist;

import java.util.List;

import unnamed.NoticeConfig;
import unnamed.NoticeService;

final class LoadChatListRunnable
implements Runnable {
    final ChatListFragment owner;

    LoadChatListRunnable(ChatListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            if (NoticeConfig.getConfig() == null) {
                return;
            }

        }
        catch(Exception e) {
            return;
        }

        // Only runs once the notice config has been confirmed present.
        List events = NoticeService.getEvents("ChatListView");
        this.owner.handler.post(new ShowLayerEventRunnable(this, events));
    }
}
