package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BuddyStatus;
import unnamed.BuddyType;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.RegistrationType;
import unnamed.StringUtils;

/**
 * The official accounts among the user's contacts, filtered by name; accounts released since the
 * last check are highlighted. Items are cursors moved to their row.
 */
final class BuddyAdapter extends CursorAdapter {

    private String filter;
    private Set<String> newMids = Collections.emptySet();
    private boolean released;

    BuddyAdapter(FriendBuddyListActivity activity) {
        super(activity, null, 0);
    }

    /**
     * The accounts whose name contains the filter (all for an empty one), off the main thread; the row id stands as
     * the _id that a CursorAdapter reads.
     */
    final Cursor query() {
        return ContactDao.queryContactsWithFilters(DatabaseManager.getReadable(DbType.MAIN),
                StringUtils.isEmpty(filter) ? null : filter, null, null, Boolean.FALSE,
                new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH },
                new BuddyStatus[] { BuddyStatus.NORMAL }, new BuddyType[] { BuddyType.BUDDY }, new String[] { "rowid as _id", "*" });
    }

    final void setFilter(String filter) {
        this.filter = filter;
    }

    /** Takes a cursor from query; after release it is closed instead. */
    final void setCursor(Cursor cursor) {
        if (released) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        changeCursor(cursor);
    }

    final void setNewMids(List mids) {
        newMids = mids == null ? Collections.<String>emptySet() : new HashSet<String>(mids);
        notifyDataSetChanged();
    }

    /** Redraws the rows. */
    final void refresh() {
        notifyDataSetChanged();
    }

    final void clear() {
        changeCursor(null);
    }

    final void release() {
        released = true;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new FriendListRowView(context);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        String mid = ContactDao.getFriendListener().getMid(cursor);
        ((FriendListRowView) view).bindCursor(cursor, ContactDao.getFriendListener(),
                mid != null && newMids.contains(mid), cursor.getPosition());
    }
}
