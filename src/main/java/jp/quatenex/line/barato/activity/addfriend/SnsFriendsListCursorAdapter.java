/*
 * Every query goes through FriendDao on the writable main database, limited to snsType, and the
 * resulting cursor is wrapped as the only ChatListItem handed to the base adapter. filter replaces
 * that item with a name-matching query, or restores the unfiltered query. Every row uses
 * SnsFriendsRowViewHolder, whose name and key are read from the cursor at the row's position.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.chatlist.ChatListItem;
import unnamed.SectionedCursorAdapter;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.FriendDao;
import unnamed.SnsFriendCursorReader;
import unnamed.FriendColumns;
import unnamed.SnsPlatform;
import unnamed.StringUtils;

/**
 * Single-section cursor adapter over FriendDao rows for one platform whose contact mid is null.
 */
public final class SnsFriendsListCursorAdapter extends SectionedCursorAdapter {

    SnsPlatform snsType;

    private static final List createCursorList(SnsPlatform snsType) {
        List cursors = new ArrayList();
        Cursor cursor = FriendDao.queryFriends(DatabaseManager.getWritable(DbType.MAIN), snsType, FriendColumns.CONTACT_MID.name + " is null", null);
        cursors.add(new ChatListItem(0, cursor, 0));
        return cursors;
    }

    public SnsFriendsListCursorAdapter(Context context, SnsPlatform snsType) {
        super(context, createCursorList(snsType));
        this.snsType = snsType;
    }

    public final void filter(String keyword) {
        // An empty keyword restores the unfiltered query used by the constructor.
        if (StringUtils.isNotEmpty(keyword)) {
            SnsPlatform snsType = this.snsType;
            List cursors = new ArrayList();
            // The keyword is a bound argument wrapped in %, so "an" becomes "%an%" and matches any
            // cached name containing "an". A % or _ typed by the user also acts as a LIKE
            // wildcard, because the keyword is not escaped.
            String selection = FriendColumns.CONTACT_MID.name + " is null AND " + FriendColumns.CACHED_NAME.name + " LIKE ?";
            String[] selectionArgs = new String[] { "%" + keyword + "%" };
            Cursor cursor = FriendDao.queryFriends(DatabaseManager.getWritable(DbType.MAIN), snsType, selection, selectionArgs);
            cursors.add(new ChatListItem(0, cursor, 0));
            setCursorItems(cursors);
        } else {
            setCursorItems(createCursorList(this.snsType));
        }
    }

    @Override
    public final void bindItemView(View view, Context context, int position) {
        // Views that are not SnsFriendsRowViewHolder are left unbound.
        if (view instanceof SnsFriendsRowViewHolder) {
            SnsFriendsRowViewHolder holder = (SnsFriendsRowViewHolder) view;
            Cursor list = getCursorItem(position).getData();
            holder.nameView.setText(SnsFriendCursorReader.getName(list));
            holder.cursorKey = SnsFriendCursorReader.getKey(list);
        }
    }

    @Override
    protected final List createCursorItems() {
        // Returns the same unfiltered query the constructor uses, so rebuilding the items clears
        // any active filter.
        return createCursorList(snsType);
    }

    @Override
    protected final int getHolderTypeCount() {
        // A single holder type is used: getHolderType always returns 0, and getViewHolderClass
        // always returns SnsFriendsRowViewHolder.
        return 1;
    }

    @Override
    protected final int getHolderType(ChatListItem cursorItem) {
        return 0;
    }

    @Override
    protected final Class getViewHolderClass(int viewType) {
        return SnsFriendsRowViewHolder.class;
    }

}
