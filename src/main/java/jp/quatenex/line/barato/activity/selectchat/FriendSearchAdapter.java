/*
 * Feeds the friend page's list from a contacts cursor and keeps its checkboxes in step with the
 * page's selection. A search keyword replaces the cursor through setKeyword, which reruns the same
 * query that the base class gets from queryCursorGroups, so both paths use the stored keyword and
 * includeAll. Rows are always FriendBasicRowView, with the checkbox shown only when the adapter is
 * checkable.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;

import unnamed.BuddyType;
import unnamed.ContactDao;
import unnamed.ContactListItem;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ItemGroup;
import unnamed.MultiCursorAdapter;

final class FriendSearchAdapter extends MultiCursorAdapter {

    final FriendSearchList owner;
    final boolean checkable;
    private String keyword;
    /**
     * Starts true but is overwritten by the constructor with allowCheck; it picks which contact
     * query runs.
     */
    boolean includeAll = true;

    public FriendSearchAdapter(Context context, FriendSearchList owner, boolean checkable,
            boolean allowCheck) {
        // The first query is static and passes a null keyword, since instance fields cannot be
        // read before super returns.
        super(context, queryFriends((String) null, allowCheck));
        this.owner = owner;
        this.checkable = checkable;
        this.includeAll = allowCheck;
    }
    
    private static final List queryFriends(String keyword, boolean allowCheck){
        List result = new ArrayList();
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        // allowCheck true lists contacts matched only by name; false narrows the same keyword
        // search to NORMAL buddies. Either way the result holds a single cursor group.
        if (allowCheck) {
            Cursor friendCursor = ContactDao.queryContactsCursorByName(db, keyword);
            result.add(new ItemGroup(0, friendCursor, 0));
        } else {
            Cursor friendCursor = ContactDao.queryContactsFiltered(db, keyword, null, false,
                    new BuddyType[] { BuddyType.NORMAL });
            result.add(new ItemGroup(0, friendCursor, 0));
        }
        return result;
    }
    
    final void setKeyword(String key) {
        keyword = key;
        changeCursors(queryFriends(keyword, includeAll));
    }

    @Override
    protected final List queryCursorGroups() {
        return queryFriends(keyword, includeAll);
    }

    @Override
    protected final Class getViewClass(int type) {
        return FriendBasicRowView.class;
    }

    @Override
    protected final void onViewInflated(View view) {
        if (view instanceof FriendBasicRowView) {
            FriendBasicRowView row = (FriendBasicRowView) view;
            row.setCheckboxVisibility(this.checkable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final int getTypeCount() {
        return 1;
    }
    
    @Override
    protected final int getViewTypeFor(ContactListItem item) {
        return 0;
    }

    @Override
    public final void bindView(View row, Context context, int position) {
        if (row instanceof FriendBasicRowView) {
            ContactListItem item = getItemAt(position);
            if (item != null) {
                Cursor cursor = item.getCursor();
                final FriendBasicRowView friendRow = (FriendBasicRowView) row;
                friendRow.bind(cursor, ContactDao.getFriendListener());
                friendRow.setStatusMessageHighlight(false);
                final String targetId = ContactDao.getFriendListener().getMid(cursor);
                // A null selectedIds, as the pager adapter sets in single-select mode, leaves
                // every row unchecked; the explicit false clears a check left on a reused row.
                if (this.owner.selectedIds != null && owner.selectedIds.contains(targetId)) {
                    friendRow.setCheckbox(true);
                } else {
                    friendRow.setCheckbox(false);
                }
            }
        }
    }
}
