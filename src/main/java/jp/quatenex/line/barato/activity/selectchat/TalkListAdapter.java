/*
 * Adapts the shared chat list adapter for the picker: its items come from one cursor of visible
 * chats, and each bound row loses its extra info and shows a checkbox only when the adapter is
 * checkable.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chatlist.ChatListAdapter;
import jp.quatenex.line.barato.activity.chatlist.ChatListRowView;

import unnamed.ChatDao;
import jp.quatenex.line.barato.activity.chatlist.ChatListItem;

public final class TalkListAdapter extends ChatListAdapter {

    final boolean checkable;

    public TalkListAdapter(Context context, boolean checkable) {
        super(context);
        this.checkable = checkable;
    }
    
    @Override
    protected final List buildItems() {
        List result = new ArrayList();
        ApplicationHolder.getApplication();
        Cursor chatCursor = ChatDao.queryVisibleChats();
        // A single item group at index 0 holds the whole cursor.
        result.add(new ChatListItem(0, chatCursor, 0));
        return result;
    }

    @Override
    public final void bindView(View row, Context context, int position) {
        // The base binding runs first and these settings are applied on top of it for every bound
        // chat row.
        super.bindView(row, context, position);
        if (row instanceof ChatListRowView) {
            ChatListRowView chatRow = (ChatListRowView) row;
            chatRow.hideExtInfo();
            chatRow.setCheckboxVisibility(this.checkable ? View.VISIBLE : View.GONE);
        }
    }
}
