/*
 * Dialog handler that reports the stored chat to the fragment as deleted, whichever button was
 * pressed.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.DialogInterface;

final class DeleteChatClickListener
implements DialogInterface.OnClickListener {
    final ChatListFragment owner;
    final String chatName;

    DeleteChatClickListener(ChatListFragment owner, String chatName) {
        super();
        this.owner = owner;
        this.chatName = chatName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.onChatDeleted(this.chatName);
    }
}
