package jp.quatenex.line.barato.activity.chathistory;

/**
 * Runs after a refresh has been applied: the list is told that its content changed.
 */
final class ChatHistoryFollowUp implements Runnable {

    final ChatHistoryRefresher refresher;

    ChatHistoryFollowUp(ChatHistoryRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void run() {
        ChatHistoryActivity activity = refresher.holder.activity;
        if (!activity.isFinishing()) {
            activity.notifyContentsChanged();
        }
    }
}
