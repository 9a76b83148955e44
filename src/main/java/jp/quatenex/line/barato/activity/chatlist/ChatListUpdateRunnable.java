/*
 * Runs on the UI thread to pass the search results rebuilt by ChatListLoadRunnable to the
 * adapter's applySearchResults.
 */
package jp.quatenex.line.barato.activity.chatlist;

import java.util.ArrayList;

final class ChatListUpdateRunnable
implements Runnable {
    final ChatListLoadRunnable task;
    final ArrayList loaded;

    ChatListUpdateRunnable(ChatListLoadRunnable task, ArrayList loaded) {
        super();
        this.task = task;
        this.loaded = loaded;
    }

    @Override
    public final void run() {
        this.task.owner.applySearchResults(this.loaded);
    }
}
