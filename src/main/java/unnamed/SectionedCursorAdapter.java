package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.chatlist.ChatListItem;

/**
 * A list over several cursors, one section each, shown one after another. Each row's view is a
 * holder class that the subclass names for the row's section; it is built with the Context
 * constructor and bound by the subclass.
 */
public abstract class SectionedCursorAdapter extends BaseAdapter {

    private final Context context;
    private List<ChatListItem> cursorItems;

    protected SectionedCursorAdapter(Context context, List cursorItems) {
        this.context = context;
        this.cursorItems = cursorItems != null ? cursorItems : new ArrayList<ChatListItem>();
    }

    /** Binds the row at position, whose cursor getCursorItem has moved to the row. */
    public abstract void bindItemView(View view, Context context, int position);

    /** Queries the sections again. */
    protected abstract List createCursorItems();

    protected abstract int getHolderTypeCount();

    protected abstract int getHolderType(ChatListItem cursorItem);

    protected abstract Class getViewHolderClass(int viewType);

    /** Replaces the sections; the cursors of the old ones are closed. */
    public final void setCursorItems(List items) {
        List<ChatListItem> old = this.cursorItems;
        this.cursorItems = items != null ? items : new ArrayList<ChatListItem>();
        closeCursors(old);
        notifyDataSetChanged();
    }

    public final void reload() {
        setCursorItems(createCursorItems());
    }

    public final boolean hasItems() {
        return getCount() > 0;
    }

    public final void closeCursors() {
        closeCursors(cursorItems);
    }

    private static void closeCursors(List<ChatListItem> items) {
        for (ChatListItem item : items) {
            Cursor cursor = item.getData();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private static int rows(ChatListItem item) {
        Cursor cursor = item.getData();
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    /** The section of the row, with its cursor moved to the row; null past the end. */
    public final ChatListItem getCursorItem(int position) {
        for (ChatListItem item : cursorItems) {
            int count = rows(item);
            if (position < count) {
                item.getData().moveToPosition(position);
                return item;
            }
            position -= count;
        }
        return null;
    }

    @Override
    public final int getCount() {
        int count = 0;
        for (ChatListItem item : cursorItems) {
            count += rows(item);
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        ChatListItem item = getCursorItem(position);
        return item == null ? null : item.getData();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return Math.max(1, getHolderTypeCount());
    }

    @Override
    public final int getItemViewType(int position) {
        ChatListItem item = getCursorItem(position);
        return item == null ? 0 : getHolderType(item);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            try {
                view = (View) getViewHolderClass(getItemViewType(position))
                        .getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no row view for type " + getItemViewType(position), e);
            }
        }
        getCursorItem(position);
        bindItemView(view, context, position);
        return view;
    }
}
