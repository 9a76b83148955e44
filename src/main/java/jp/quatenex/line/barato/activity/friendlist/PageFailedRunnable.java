package jp.quatenex.line.barato.activity.friendlist;

/**
 * On the main thread: puts a retry row for the failed page at the end of the search results.
 */
final class PageFailedRunnable implements Runnable {

    final FriendPagingAdapter owner;
    final int page;

    PageFailedRunnable(FriendPagingAdapter owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final void run() {
        owner.appendRetryItem(page);
        owner.adapter.notifyDataSetChanged();
    }
}
