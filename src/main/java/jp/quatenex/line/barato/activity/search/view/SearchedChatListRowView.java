/*
 * Chat-list row reused for search results, with the pinned marker hidden once at construction and
 * the selection checkbox hidden after every bind.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chatlist.ChatListRowView;

import jp.quatenex.line.barato.activity.chatlist.ChatListItem;

/**
 * 検索結果に表示するトーク一覧の行
 */
public class SearchedChatListRowView extends ChatListRowView {

    public SearchedChatListRowView(final Context context) {
        super(context);
        // Hidden once here rather than on each bind.
        findViewById(R.id.chatlist_pinned).setVisibility(View.GONE);
    }

    @Override
    public final void bindChat(final String localName, final ChatListItem chatListItem, final String query, final int i, final int j) {
        super.bindChat(localName, chatListItem, query, i, j);
        // Runs after the parent bind so that any checkbox visibility the parent sets is
        // overridden.
        setCheckboxVisibility(View.GONE);
    }
}
