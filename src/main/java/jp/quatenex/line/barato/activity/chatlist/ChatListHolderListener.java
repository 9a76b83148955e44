/*
 * Declares no methods of its own and only keeps a reference to the chat list fragment.
 */
package jp.quatenex.line.barato.activity.chatlist;

import jp.quatenex.line.barato.activity.main.MainHeaderCallback;

final class ChatListHolderListener
implements MainHeaderCallback {
    final ChatListFragment owner;

    ChatListHolderListener(ChatListFragment owner) {
        super();
        this.owner = owner;
    }
}
