/*
 * Captures a contents view, its list data, a room and a member when built, and on run passes them
 * unchanged to the view's applyChatInfo. Being a Runnable, it lets that call be scheduled for
 * later.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.Buddy;
import unnamed.ChatRoomSettings2;

final class ViewBindTask implements Runnable {
    final ChatHistoryContentsView view;
    final jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData listHolder;
    final ChatRoomSettings2 room;
    final Buddy member;

    ViewBindTask(ChatHistoryContentsView view,
                 jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData listHolder,
                 ChatRoomSettings2 room,
                 Buddy member) {
        this.view = view;
        this.listHolder = listHolder;
        this.room = room;
        this.member = member;
    }

    @Override
    public final void run() {
        view.applyChatInfo(listHolder, room, member);
    }
}
