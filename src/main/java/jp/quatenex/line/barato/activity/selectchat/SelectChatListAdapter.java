/*
 * Adapts the chat-list adapter for a chat picker. The item list is a single ChatListItem wrapping
 * a cursor over the visible chats. Each bound row hides its extra info and shows or hides its
 * checkbox according to the flag given at construction.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseManager;
import jp.quatenex.line.barato.activity.chatlist.ChatListAdapter;
import jp.quatenex.line.barato.activity.chatlist.ChatListRowView;

import jp.quatenex.line.barato.activity.chatlist.ChatListItem;
import unnamed.ChatBo;
import unnamed.ChatDao;

public final class SelectChatListAdapter extends ChatListAdapter
{
    public SelectChatListAdapter(Context context, boolean checkboxVisible)
    {
        super(context);
        this.checkboxVisible = checkboxVisible;
    }

    @Override
    protected final List buildItems()
    {
        List<ChatListItem> items = new ArrayList<ChatListItem>();
        // The returned instance is discarded; the call only runs ahead of the query.
        DatabaseManager.getInstance();
        Cursor cursor;
        cursor = ChatDao.queryVisibleChats();
        // The list always has exactly one entry, and the cursor's rows, not this list, carry the
        // chats.
        items.add(new ChatListItem(0, cursor, 0));
        return items;
    }

    @Override
    public final void bindView(View view, Context context, int position)
    {
        super.bindView(view, context, position);
        // Rows that are not ChatListRowView keep whatever the base class bound.
        if (view instanceof ChatListRowView) {
			ChatListRowView row = (ChatListRowView) view;
			row.hideExtInfo();
			// 0 and 8 are the values of View.VISIBLE and View.GONE.
			row.setCheckboxVisibility(this.checkboxVisible ? 0 : 8);
		}
    }

    final boolean checkboxVisible;
}
