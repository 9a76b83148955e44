/*
 * Handles a row tap on one pager tab, fixed at construction. In multi-select mode it toggles the
 * row's id in the owner's selectedIds and selectedInfo, ticks or clears the checkbox, refreshes
 * the other list that shares the set and tells the activity through updateSelectedItem; in
 * single-select mode it passes the id and name to the owner's onRowSelected or
 * onRowSelectedWithFlag. Friend and group rows are read from FriendBasicRowView and talk rows from
 * ChatListRowView; other row types, such as the list header spacer, are ignored.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.chatlist.ChatListRowView;
import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;
import jp.quatenex.line.barato.model.ChatSummary;

import unnamed.Buddy;
import unnamed.ChatCache;
import unnamed.ChatType;
import unnamed.ErrorReporter;

/*package*/final class SelectItemClickListener implements AdapterView.OnItemClickListener {

    final SelectChatPagerAdapter owner;
    final PageType tab;

    public SelectItemClickListener(SelectChatPagerAdapter owner, PageType tab) {
        this.owner = owner;
        this.tab = tab;
    }

    @Override
    public final void onItemClick(AdapterView parent, View row, int position, long id) {
        switch (this.tab) {
            case FRIEND:
            case GROUP:
                if (row instanceof FriendBasicRowView) {
                    FriendBasicRowView friend = (FriendBasicRowView) row;
                    boolean isFriend = false;
                    // Only the friend tab derives the flag, from isVerified; group rows always
                    // report false.
                    if (tab == PageType.FRIEND) {
                        isFriend = friend.isVerified();
                    }
                    final String mid = friend.getTargetId();
                    if (owner.multiSelect) {
                        boolean check = false;
                        if (this.owner.selectedIds.contains(mid)) {
                            this.owner.selectedIds.remove(mid);
                            this.owner.selectedInfo.remove(mid);
                            friend.setCheckbox(false);
                        } else {
                            // Removing is always allowed, but adding is refused at the cap: with
                            // maxSelect 3 and three ids held, a fourth new id reports the error
                            // and break leaves the switch without refreshing or calling
                            // updateSelectedItem.
                            if (owner.selectedIds.size() >= owner.maxSelect) {
                                String error = this.owner.activity.getString(2131167513,
                                        this.owner.maxSelect);
                                ErrorReporter.report(error);
                                break;
                            } else {
                                this.owner.selectedIds.add(mid);
                                final String name = friend.getNameText() != null ? friend
                                        .getNameText() : "";
                                // The id key and PageInfo value are what ConfirmClickListener
                                // later splits by tab; a null name is stored as an empty string.
                                // The chat type is SINGLE for both friend and group rows.
                                this.owner.selectedInfo.put(mid, new PageInfo(tab, isFriend, name,
                                        friend.subtitle, friend.displayName, ChatType.SINGLE));
                                friend.setCheckbox(true);
                                check = true;
                            }
                        }
                        // A group toggle redraws the talk list, whose adapter holds the same set.
                        if (tab == PageType.GROUP) {
                            this.owner.talkPage.adapter.notifyDataSetChanged();
                        }
                        // check is true only when the id was added and false when it was removed.
                        this.owner.activity.updateSelectedItem(check, mid);
                    } else if (tab == PageType.FRIEND) {
                        this.owner.onRowSelectedWithFlag(mid, isFriend, friend.getNameText());
                    } else {
                        // Group rows take the plain callback without a flag.
                        this.owner.onRowSelected(friend.getTargetId(), friend.getNameText());
                    }
                }
                break;

            case TALK:
                if (row instanceof ChatListRowView) {
                    ChatListRowView talk = (ChatListRowView) row;
                    String mid = talk.getChatId();
                    boolean isFriend = false;
                    String name = "";
                    if (talk.getChatType() == ChatType.SINGLE) {
                        String chatId = mid;
                        // A private single-chat id has its suffix stripped only for the cache
                        // lookup; the unstripped id is what gets selected and reported.
                        if (ChatSummary.isPrivate(mid)) {
                            chatId = ChatSummary.removePrivateSuffix(mid);
                        }
                        final Buddy buddy = ChatCache.getInstance().loadChat(chatId);
                        // Without a cached entry the name falls back to the row title and the flag
                        // stays false.
                        if (buddy != null) {
                            isFriend = buddy.isBuddy();
                            name = buddy.getFamilyName();
                        } else {
                            name = talk.getTitle();
                        }
                    } else {
                        name = talk.getTitle();
                    }
                    if (owner.multiSelect) {
                        boolean check = false;
                        if (this.owner.selectedIds.contains(mid)) {
                            this.owner.selectedIds.remove(mid);
                            this.owner.selectedInfo.remove(mid);
                            talk.setCheckbox(false);
                        } else {
                            if (owner.selectedIds.size() >= owner.maxSelect) {
                                String error = this.owner.activity.getString(2131167513,
                                        this.owner.maxSelect);
                                ErrorReporter.report(error);
                                break;
                            } else {
                                this.owner.selectedIds.add(mid);
                                this.owner.selectedInfo.put(mid, new PageInfo(tab, isFriend, name,
                                        talk.pictureUrl, talk.pictureKey, talk.getChatType()));
                                talk.setCheckbox(true);
                                check = true;
                            }
                        }
                        // A talk toggle redraws the group list, which reads the same set.
                        owner.groupPage.adapter.notifyDataSetChanged();
                        this.owner.activity.updateSelectedItem(check, mid);
                    } else if (talk.getChatType() == ChatType.SINGLE) {
                        this.owner.onRowSelectedWithFlag(mid, isFriend, name);
                    } else {
                        // Non-single chats are reported with the flag forced false.
                        this.owner.onRowSelectedWithFlag(mid, false, name);
                    }
                }
                break;
        }
    }
}
