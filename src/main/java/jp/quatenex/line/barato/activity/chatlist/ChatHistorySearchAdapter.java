package jp.quatenex.line.barato.activity.chatlist;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import jp.quatenex.line.barato.activity.chathistory.ListCursorReader;
import jp.quatenex.line.barato.util.SoftKeyboardUtil;

import unnamed.ChatHistoryDao;

/**
 * The hits of a message search in one chat: a title row with the keyword and the number of hits,
 * then one row per message. Each message row carries its view as tag, which the activity reads on
 * a tap.
 */
final class ChatHistorySearchAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    final ChatHistorySearchListActivity activity;
    private final ListCursorReader reader = new ListCursorReader();
    private Cursor cursor;

    ChatHistorySearchAdapter(ChatHistorySearchListActivity activity) {
        this.activity = activity;
    }

    /** Reads the messages of the ids again; null or no ids leave the title alone. */
    final void setMessageIds(long[] messageIds) {
        Long[] ids = new Long[messageIds == null ? 0 : messageIds.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = Long.valueOf(messageIds[i]);
        }
        Cursor old = cursor;
        cursor = ids.length == 0 ? null : ChatHistoryDao.queryByIds(ids);
        if (old != null) {
            old.close();
        }
        notifyDataSetChanged();
    }

    final void releaseResources() {
        if (cursor != null) {
            cursor.close();
        }
    }

    /** Forgets the rows; the list shows nothing until messages are set again. */
    final void clearCache() {
        if (cursor != null) {
            cursor.close();
        }
        cursor = null;
        notifyDataSetInvalidated();
    }

    private int hitCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public final int getCount() {
        return hitCount() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean isEnabled(int position) {
        return position > 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChatHistorySearchListRowViewHolder row = convertView instanceof ChatHistorySearchListRowViewHolder
                ? (ChatHistorySearchListRowViewHolder) convertView
                : new ChatHistorySearchListRowViewHolder(activity);
        row.setChatHistorySearchListAdapter(this);
        if (position == 0) {
            row.setTruncatedText(activity.keyword, hitCount());
            row.setTag(null);
        } else if (cursor.moveToPosition(position - 1)) {
            row.bind(cursor, reader, position);
            row.setTag(row);
        }
        return row;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            SoftKeyboardUtil.hideKeyboard(activity);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
