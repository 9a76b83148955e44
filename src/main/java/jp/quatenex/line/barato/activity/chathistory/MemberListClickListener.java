package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import unnamed.ChatRoomSettings2;

/**
 * Opens the member list of the chat that the member strip shows.
 */
final class MemberListClickListener implements View.OnClickListener {

    final ChatHistoryHeaderController controller;
    final ChatRoomSettings2 chat;

    MemberListClickListener(ChatHistoryHeaderController controller, ChatRoomSettings2 chat) {
        this.controller = controller;
        this.chat = chat;
    }

    @Override
    public final void onClick(View v) {
        ChatHistoryHeaderController.openMemberList(controller, chat);
    }
}
