package jp.quatenex.line.barato.activity.chatlist;

import android.database.DataSetObserver;

/**
 * Keeps the chat list's empty state in step with the adapter: each change of its rows decides
 * again between the list and the zero view.
 */
final class ChatListDataObserver extends DataSetObserver {

    final ChatListFragment owner;

    ChatListDataObserver(ChatListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            owner.updateEmptyState();
        }
    }
}
