/*
 * Forwards message search results to the adapter's applySearchResults, which replaces the
 * search-result section.
 */
package jp.quatenex.line.barato.activity.chatlist;

import java.util.ArrayList;

import unnamed.SearchResultListener;

final class ChatListAdapterCallback
implements SearchResultListener {
    final ChatListAdapter owner;

    ChatListAdapterCallback(ChatListAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(ArrayList results) {
        this.owner.applySearchResults(results);
    }
}
