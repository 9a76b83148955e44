/*
 * Menu for a group entry, opened by a long press on a non-favorite friend row: its hooks open chat
 * history or the group home for the stored mid, or ask to confirm deleting the stored entry.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;

import unnamed.BuddyEntry;

final class FriendProfileMenu extends SearchController {
    final FriendListActionHandler owner;
    final String name;
    final BuddyEntry contact;

    FriendProfileMenu(FriendListActionHandler handler, Context context, BuddyEntry buddy, String name, BuddyEntry contact) {
        super(context, buddy);
        this.owner = handler;
        this.name = name;
        this.contact = contact;
    }

    @Override
    protected final void onShowProfile() {
        owner.controller.openChatHistory(name);
    }

    @Override
    protected final void onShowContactInfo() {
        owner.controller.showDeleteConfirm(contact);
    }

    @Override
    protected final void onOpenChat() {
        owner.controller.openGroupHome(name);
    }
}
