/*
 * Feeds the group page's list from a search over normal groups and marks rows checked when their
 * id is in the page's selection. setKeyword and queryCursorGroups build the cursor the same way
 * from the stored keyword, which starts null, and rows reuse FriendBasicRowView with the checkbox
 * shown only when the adapter is checkable.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;

import unnamed.ContactListItem;
import unnamed.GroupDatabase;
import unnamed.ItemGroup;
import unnamed.MultiCursorAdapter;

/*package*/final class GroupListAdapter extends MultiCursorAdapter {

    final GroupSearchPage owner;
    final boolean checkable;
    private String keyword;

    public GroupListAdapter(Context context, GroupSearchPage owner, boolean checkable) {
        // Built statically with a null keyword because the instance keyword cannot be read before
        // super returns.
        super(context, queryGroups(null));
        this.owner = owner;
        this.checkable = checkable;
    }

    private static final List queryGroups(final String keyword) {
        List result = new ArrayList();
        // Always exactly one cursor group, at index 0.
        result.add(new ItemGroup(0, GroupDatabase.searchNormalGroups(keyword), 0));
        return result;
    }

    final void setKeyword(String key) {
        keyword = key;
        changeCursors(queryGroups(keyword));
    }

    @Override
    protected final List queryCursorGroups() {
        return queryGroups(keyword);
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
                final FriendBasicRowView groupRow = (FriendBasicRowView) row;
                groupRow.bind(cursor, GroupDatabase.getFriendAccessor());
                final String targetId = GroupDatabase.getFriendAccessor().getMid(cursor);
                // selectedIds is null in single-select mode, so every row is then unchecked; the
                // else branch resets any check left on a recycled row.
                if (this.owner.selectedIds != null && owner.selectedIds.contains(targetId)) {
                    groupRow.setCheckbox(true);
                } else {
                    groupRow.setCheckbox(false);
                }
            }
        }
    }

}
