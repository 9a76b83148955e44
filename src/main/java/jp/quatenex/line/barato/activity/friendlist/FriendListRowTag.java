package jp.quatenex.line.barato.activity.friendlist;

/**
 * Tag of a friend-list row view whose tap clears the list's selection; it names the row.
 */
final class FriendListRowTag {

    final int position;

    FriendListRowTag(int position) {
        this.position = position;
    }
}
