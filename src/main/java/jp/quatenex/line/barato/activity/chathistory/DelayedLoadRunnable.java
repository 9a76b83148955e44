package jp.quatenex.line.barato.activity.chathistory;

/**
 * Posted to run later. Forwards the captured key and the start and end bounds to the activity's
 * updateMessageProgress.
 */
final class DelayedLoadRunnable implements Runnable {

    final ChatHistoryTransferRelay owner;

    final Long key;

    final long start;

    final long end;

    DelayedLoadRunnable(ChatHistoryTransferRelay owner, Long key, long start, long end) {
        this.owner = owner;
        this.key = key;
        this.start = start;
        this.end = end;
    }

    public final void run() {
        this.owner.activity.updateMessageProgress(this.key, this.start, this.end);
    }
}
