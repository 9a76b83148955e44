package jp.quatenex.line.barato.activity.callhistory.contacts;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

/**
 * The contacts list: a row per phone number the contacts loader found, the search text
 * highlighted in the names.
 */
final class CallContactsListAdapter extends CursorAdapter {
    private ListItemActionListener listener;
    String queryString;

    CallContactsListAdapter(Context context) {
        super(context, null, 0);
    }

    void setListItemActionListener(ListItemActionListener listener) {
        this.listener = listener;
    }

    CallContactItem getContactItem(int position) {
        Cursor cursor = (Cursor) getItem(position);
        return cursor == null ? null : new CallContactItem(cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        CallContactsListRowView row = new CallContactsListRowView(context);
        row.setListItemActionListener(listener);
        return row;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((CallContactsListRowView) view).bind(new CallContactItem(cursor), queryString);
    }
}
