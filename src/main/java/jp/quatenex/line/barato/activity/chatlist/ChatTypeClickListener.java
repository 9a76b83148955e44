/*
 * Dialog handler that leaves a chat, whichever button was pressed. A ROOM chat is left as a room;
 * any other type, including null, is left as a group.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.DialogInterface;

import unnamed.ChatType;

final class ChatTypeClickListener
implements DialogInterface.OnClickListener {
    final ChatListFragment owner;
    final ChatType chatType;
    final String chatName;

    ChatTypeClickListener(ChatListFragment owner, ChatType chatType, String chatName) {
        super();
        this.owner = owner;
        this.chatType = chatType;
        this.chatName = chatName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(this.chatType == ChatType.ROOM) {
            this.owner.leaveRoom(this.chatName);
        }
        else {
            this.owner.leaveGroup(this.chatName);
        }
    }
}
