package jp.quatenex.line.barato.activity.friendlist;

import java.util.Collections;
import java.util.List;

/**
 * On the main thread: adds a loaded page to the search results, with a loading row for the next
 * page unless it was the last (next page -1).
 */
final class PageLoadedRunnable implements Runnable {

    final FriendPagingAdapter owner;
    final List page;
    final int nextPage;

    PageLoadedRunnable(FriendPagingAdapter owner, List page, int nextPage) {
        this.owner = owner;
        this.page = page;
        this.nextPage = nextPage;
    }

    @Override
    public final void run() {
        owner.appendPage(page != null ? page : Collections.emptyList(), nextPage);
        owner.adapter.notifyDataSetChanged();
    }
}
