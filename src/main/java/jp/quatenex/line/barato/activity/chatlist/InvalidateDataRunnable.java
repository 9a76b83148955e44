/*
 * Invalidates the adapter's data so the list redraws, but only while the fragment is marked
 * resumed.
 */
package jp.quatenex.line.barato.activity.chatlist;

final class InvalidateDataRunnable
implements Runnable {
    final ChatListFragment owner;

    InvalidateDataRunnable(ChatListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.resumed) {
            this.owner.adapter.notifyDataSetInvalidated();
        }
    }
}
