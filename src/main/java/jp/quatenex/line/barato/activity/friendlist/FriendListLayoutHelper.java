/*
 * An InviteListener subclass that only keeps the fragment it was built with.
 */
package jp.quatenex.line.barato.activity.friendlist;

final class FriendListLayoutHelper extends InviteListener {
    final FriendListFragment controller;

    FriendListLayoutHelper(FriendListFragment fragment) {
        this.controller = fragment;
    }
}
