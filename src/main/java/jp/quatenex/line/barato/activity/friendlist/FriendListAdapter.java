package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.R;

import unnamed.BuddyType;
import unnamed.ContactDao;
import unnamed.ContactListItem;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.FriendEntry;
import unnamed.GroupDatabase;
import unnamed.ItemGroup;
import unnamed.MultiCursorAdapter;
import unnamed.StringUtils;

/**
 * The friends tab's list: the user's own profile, then favorites, groups, group invitations and
 * friends, each under a title that a tap folds or unfolds, then entries for the official accounts
 * and, where paid calls are offered, for calling phones. While searching it lists the matching
 * groups and friends and pages through the matching official accounts.
 */
public final class FriendListAdapter extends MultiCursorAdapter {

    static final int MY_PROFILE = 0;
    static final int FAVORITE = 1;
    static final int GROUP = 2;
    static final int INVITED_GROUP = 3;
    static final int FRIEND = 4;
    static final int BUDDY_SEARCH = 6;

    private static final Object MY_PROFILE_ROW = new Object();
    private static final Object OFFICIAL_ACCOUNTS_ROW = new Object();
    private static final Object PAID_CALL_ROW = new Object();
    private static final BuddyType[] NORMAL = { BuddyType.NORMAL };

    /** The row that was tapped last, drawn highlighted until cleared. */
    static final class Selection {
        int position = -1;

        final void clearSelection() {
            position = -1;
        }
    }

    final Selection selection = new Selection();
    int scrollState;
    private final Set<Integer> collapsed = new HashSet<Integer>();
    private final List<Integer> rowCounts = new ArrayList<Integer>();
    private final FriendPagingAdapter buddySearch = new FriendPagingAdapter(BUDDY_SEARCH, this, 1);
    private volatile String searchText;
    private boolean searching;
    private boolean editMode;
    private boolean loadingCancelled;

    public FriendListAdapter(Context context, boolean compactMode) {
        super(context);
        // Compact mode has its rows at once; otherwise they load off the main thread.
        setCursorGroups(compactMode ? queryCursorGroups() : null);
    }

    @Override
    protected final List queryCursorGroups() {
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        String filter = searchText;
        List groups = new ArrayList();
        if (filter == null) {
            ItemGroup mine = new ItemGroup(MY_PROFILE, null, 0);
            mine.addItem(MY_PROFILE_ROW, false);
            groups.add(mine);
            groups.add(section(FAVORITE, ContactDao.queryFavoriteContacts(db, null, null, NORMAL)));
        }
        groups.add(section(GROUP, GroupDatabase.searchNormalGroups(filter)));
        groups.add(section(INVITED_GROUP, GroupDatabase.cursorRecommendedGroups(filter)));
        groups.add(section(FRIEND, ContactDao.queryContactsFiltered(db, filter, null, Boolean.FALSE, NORMAL)));
        if (filter == null) {
            // Group 0, as the own profile: the friend list counts the rows of the other groups as friends.
            ItemGroup entries = new ItemGroup(MY_PROFILE, null, 0);
            entries.addItem(OFFICIAL_ACCOUNTS_ROW, false);
            if (AppConfig.getInstance().features.paidCallEnabled) {
                entries.addItem(PAID_CALL_ROW, false);
            }
            groups.add(entries);
        } else {
            groups.add(buddySearch);
        }
        return groups;
    }

    /** A titled section, or only its title while folded; the title keeps the count. */
    private ItemGroup section(int groupId, Cursor cursor) {
        int count = cursor == null ? 0 : cursor.getCount();
        synchronized (rowCounts) {
            while (rowCounts.size() <= groupId) {
                rowCounts.add(Integer.valueOf(0));
            }
            rowCounts.set(groupId, Integer.valueOf(count));
        }
        if (count > 0 && collapsed.contains(Integer.valueOf(groupId))) {
            cursor.close();
            return new ItemGroup(groupId, null, 1, false);
        }
        return new ItemGroup(groupId, cursor, 1);
    }

    /** An open section's rows as its cursor reads them now; a folded one's as they were counted. */
    private int rowCount(int groupId) {
        List groups = getCursorGroups();
        for (int i = 0; groups != null && i < groups.size(); i++) {
            ItemGroup section = (ItemGroup) groups.get(i);
            if (section.getGroupId() == groupId && !collapsed.contains(Integer.valueOf(groupId))) {
                return section.getCount() - section.getSlots().length;
            }
        }
        synchronized (rowCounts) {
            return groupId < rowCounts.size() ? rowCounts.get(groupId).intValue() : 0;
        }
    }

    public final List getGroups() {
        return getCursorGroups();
    }

    public final boolean isSearchMode() {
        return searching;
    }

    /** Lists what matches the text, or the whole list again for an empty one. */
    public final void startSearch(String text) {
        searching = true;
        searchText = StringUtils.isEmpty(text) ? null : text;
        if (searchText != null) {
            buddySearch.startSearch(searchText);
        }
        changeCursors(queryCursorGroups());
        searching = false;
    }

    /** Reads the rows again; with needUpdate the sections are rebuilt as well. */
    public final void refresh(boolean needUpdate) {
        if (needUpdate) {
            changeCursors(queryCursorGroups());
        } else {
            requery();
        }
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** Asks for the pending page of a paged section; other sections are read again. */
    public final void loadSection(int groupId) {
        if (groupId == BUDDY_SEARCH) {
            List items = buddySearch.getItems();
            Object last = items == null || items.isEmpty() ? null : items.get(items.size() - 1);
            if (last instanceof LoadingItem && !loadingCancelled) {
                buddySearch.loadPage(((LoadingItem) last).getPage());
            }
        } else {
            requery();
        }
    }

    /** Turns a failed page of a paged section back into a loading one. */
    public final void refreshSection(int groupId) {
        if (groupId == BUDDY_SEARCH) {
            buddySearch.convertRetryToLoading();
        }
        notifyDataSetChanged();
    }

    /** No more pages are asked for. */
    public final void cancelLoading() {
        loadingCancelled = true;
    }

    /** A tap on a section's title folds or unfolds the section. */
    public final void removeItem(ContactListItem title) {
        Integer groupId = Integer.valueOf(title.getType());
        if (!collapsed.remove(groupId)) {
            collapsed.add(groupId);
        }
        changeCursors(queryCursorGroups());
    }

    final FriendListRow getRowAt(int position) {
        ContactListItem item = getItemAt(position);
        if (item == null) {
            return null;
        }
        if (item.isExtraPresent()) {
            return new FriendListRow(FriendListRow.Kind.SEPARATOR, null, null);
        }
        Object value = item.getItem();
        if (isEntry(value)) {
            return new FriendListRow(value == PAID_CALL_ROW ? FriendListRow.Kind.PAID_CALL : FriendListRow.Kind.OFFICIAL_ACCOUNTS, "", null);
        }
        switch (item.getType()) {
            case MY_PROFILE:
                return new FriendListRow(FriendListRow.Kind.MY_PROFILE, "", null);
            case GROUP:
                return new FriendListRow(FriendListRow.Kind.GROUP, GroupDatabase.getFriendAccessor().getMid(item.getCursor()), null);
            case INVITED_GROUP:
                return new FriendListRow(FriendListRow.Kind.INVITED_GROUP, GroupDatabase.getFriendAccessor().getMid(item.getCursor()), null);
            case BUDDY_SEARCH:
                if (value instanceof FriendEntry) {
                    FriendEntry entry = (FriendEntry) value;
                    return new FriendListRow(FriendListRow.Kind.RECOMMENDED, entry.mid, entry);
                }
                return new FriendListRow(FriendListRow.Kind.SEPARATOR, null, null);
            default:
                return new FriendListRow(FriendListRow.Kind.CONTACT, ContactDao.getFriendListener().getMid(item.getCursor()), null);
        }
    }

    /** The "Official accounts" and "Call phones" rows, which stand in group 0 with the own profile. */
    private static boolean isEntry(Object value) {
        return value == OFFICIAL_ACCOUNTS_ROW || value == PAID_CALL_ROW;
    }

    @Override
    protected final int getViewTypeFor(ContactListItem item) {
        if (item == null || item.isExtraPresent() || isEntry(item.getItem())) {
            return FriendListRowType.FriendListTitleRowView.ordinal();
        }
        Object value = item.getItem();
        if (value instanceof LoadingItem || value instanceof RetryItem) {
            return FriendListRowType.FriendListLoadingView.ordinal();
        }
        return FriendListRowType.FriendListRowView.ordinal();
    }

    @Override
    protected final Class getViewClass(int type) {
        return FriendListRowType.values()[type].getViewClass();
    }

    @Override
    protected final int getTypeCount() {
        return FriendListRowType.values().length;
    }

    @Override
    protected final void bindView(View view, Context context, int position) {
        ContactListItem item = getItemAt(position);
        if (item == null) {
            return;
        }
        int groupId = item.getType();
        Object value = item.getItem();
        if (view instanceof FriendListTitleRowView) {
            bindTitle((FriendListTitleRowView) view, item, groupId, value);
        } else if (view instanceof FriendListLoadingView) {
            FriendListLoadingView loading = (FriendListLoadingView) view;
            if (value instanceof RetryItem) {
                loading.showRetry(value, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshSection(BUDDY_SEARCH);
                    }
                });
            } else {
                loading.showLoading();
                loadSection(BUDDY_SEARCH);
            }
        } else if (view instanceof FriendListRowView) {
            FriendListRowView row = (FriendListRowView) view;
            boolean selected = selection.position == position;
            if (groupId == MY_PROFILE) {
                row.bindMyProfile();
            } else if (value instanceof FriendEntry) {
                row.bindItem((FriendEntry) value, position);
            } else if (groupId == GROUP || groupId == INVITED_GROUP) {
                row.bindCursor(item.getCursor(), GroupDatabase.getFriendAccessor(), selected, position);
            } else {
                row.bindCursor(item.getCursor(), ContactDao.getFriendListener(), selected, position);
            }
        }
    }

    private void bindTitle(FriendListTitleRowView title, ContactListItem item, int groupId, Object value) {
        if (!item.isExtraPresent()) {
            title.setTitle(this.context.getString(value == PAID_CALL_ROW ? R.string.friendlist_paid_call
                    : R.string.friendlist_official_accounts), null);
            return;
        }
        Boolean open = Boolean.valueOf(!collapsed.contains(Integer.valueOf(groupId)));
        int count = rowCount(groupId);
        switch (groupId) {
            case FAVORITE:
                title.setFavoriteCount(count, open);
                break;
            case GROUP:
                title.setGroupCount(count, open);
                break;
            case INVITED_GROUP:
                title.setPendingCount(count, open);
                break;
            case BUDDY_SEARCH:
                title.setTitle(this.context.getString(R.string.friendlist_buddy_search), null);
                break;
            default:
                title.setCount(count, open);
                break;
        }
    }
}
