/*
 * Relays the outcome of one buddy list page request to the FriendPagingAdapter, tagged with the
 * mid and offset captured at construction so the adapter can tell which page answered; onDone does
 * nothing.
 */
package jp.quatenex.line.barato.activity.friendlist;

import java.util.List;

import jp.quatenex.line.barato.service.buddy.BuddyListDoneListener;

final class BuddyListCallback implements BuddyListDoneListener {
    final FriendPagingAdapter owner;
    final String mid;
    final int offset;


    BuddyListCallback(FriendPagingAdapter owner, String mid, int offset) {
        this.owner = owner;
        this.mid = mid;
        this.offset = offset;
    }

    @Override
    public final void onSuccess(List list) {
        owner.onPageLoaded(mid, offset, list);
    }

    @Override
    public final void onError(Throwable e) {
        owner.onPageFailed(mid, offset);
    }

    @Override
    public final void onDone() {
    }
}
