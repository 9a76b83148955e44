package unnamed;

/**
 * One run of the friend-list sync for one kind of list (1 friends, 2 blocked, 3 recommended,
 * 4 blocked recommended). It counts the stored entries it removed out of the total to remove, and
 * can be cancelled from another thread.
 */
final class BuddyListTask {
    final int type;
    volatile boolean cancelled;
    int total;
    int removed;

    BuddyListTask(int type) {
        this.type = type;
    }

    final void onStart() {
        total = 0;
        removed = 0;
    }

    final void onItemRemoved() {
        removed++;
    }
}
