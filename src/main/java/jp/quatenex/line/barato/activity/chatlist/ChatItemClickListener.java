/*
 * Handles a choice in a per-chat dialog. Item 0 opens the chat history screen for the chat, item 1
 * asks the fragment for the delete dialog, and item 2 asks for the options dialog, which also
 * needs the chat type. The chat name and type are fixed at construction.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;

import unnamed.ChatType;

final class ChatItemClickListener
implements DialogInterface.OnClickListener {
    final ChatListFragment owner;
    final String chatName;
    final ChatType chatType;

    ChatItemClickListener(ChatListFragment owner, String chatName, ChatType chatType) {
        super();
        this.owner = owner;
        this.chatName = chatName;
        this.chatType = chatType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatHistoryRequest request;
        // Any other index matches no case and does nothing.
        switch (which) {
            case 0: {
                request = ChatHistoryRequest.forChat(this.chatName);
                this.owner.startActivity(ChatHistoryActivity.createIntent(this.owner.context, request));
                return;
            }
            case 1: {
                this.owner.showDeleteDialog(this.chatName);
                return;
            }
            case 2: {
                this.owner.showOptionsDialog(this.chatName, this.chatType);
                return;
            }
        }
    }
}
