package jp.quatenex.line.barato.activity.chathistory;

/** Loads the newest messages on the main thread. */
final class LoadLatestRunnable implements Runnable {

    final ChatHistoryActivity activity;

    LoadLatestRunnable(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadMessages(-1L);
    }
}
