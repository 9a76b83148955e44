package jp.quatenex.line.barato.activity.friendlist;

import java.util.ArrayList;
import java.util.List;

import unnamed.FriendEntry;
import unnamed.QueryBuddyContact;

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
        // the server's hits become the rows the list binds: the account's mid and name
        List rows = new ArrayList();
        for (int i = 0; page != null && i < page.size(); i++) {
            QueryBuddyContact hit = (QueryBuddyContact) page.get(i);
            FriendEntry entry = new FriendEntry();
            entry.mid = hit.contact.mid;
            entry.nickname = hit.contact.displayName;
            rows.add(entry);
        }
        owner.appendPage(rows, nextPage);
        owner.adapter.notifyDataSetChanged();
    }
}
