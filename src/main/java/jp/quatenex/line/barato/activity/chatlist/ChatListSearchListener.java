package jp.quatenex.line.barato.activity.chatlist;

import jp.quatenex.line.barato.customview.OnSearchListener;

/**
 * Filters the chat list by the text of its search box; the adapter also starts the message
 * search for it.
 */
final class ChatListSearchListener implements OnSearchListener {

    final ChatListFragment owner;

    ChatListSearchListener(ChatListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSearchTextChanged(String text) {
        if (owner.adapter != null && owner.getActivity() != null) {
            owner.adapter.loadChats(owner, owner.getActivity(), text);
        }
    }
}
