/*
 * Builds the friend-selection list from contact-database cursors. There is a favorites group,
 * built only when no search text is set, and a normal-contacts group. Both queries receive
 * FriendSelectionPanel.selectedMembers, a static list that the panel sets before it constructs
 * this adapter, so that order must hold. Title rows are items with extra data: they are disabled
 * and show a count. Contact rows show a checkbox that is checked when the row's mid is in
 * selectedNames, the set that the panel's toggle, remove and add methods edit. filter stores the
 * query and swaps in new cursor groups, and queryCursorGroups rebuilds from that stored query.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberRowNonThemeView;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberRowType;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberTitleRowView;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;

import unnamed.ContactListItem;
import unnamed.BuddyType;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ContactDao;
import unnamed.ItemGroup;
import unnamed.MultiCursorAdapter;
import unnamed.StringUtils;

public final class FriendListAdapter extends MultiCursorAdapter {
    /**
     * Owning panel, whose dirty flag bindView sets.
     */
    final FriendSelectionPanel panel;

    /**
     * Mids of the checked contacts; the panel reads and edits this set directly.
     */
    Set selectedNames = new HashSet();

    /**
     * Title flags passed to the two item groups; while searching, the second group's flag is
     * forced to true.
     */
    boolean showFirstTitle = true;
    boolean showSecondTitle = true;

    /**
     * Last query given to filter; null until the first filter call, so the first rebuild lists
     * favorites.
     */
    private String searchText = null;
    boolean searching = false;

    public FriendListAdapter(FriendSelectionPanel panel, Context context) {
        super(context);
        this.panel = panel;
        // The first build uses a null query, so searching starts false and both groups are
        // created.
        setCursorGroups(buildRows(null));
    }

    // The favorites group is only listed while no search query is set
    private final List buildRows(String queryOrNull) {
        ApplicationHolder.get();
        List cursors = new ArrayList();

        // Sets the adapter-wide searching field as a side effect; it stays at the value from the
        // most recent build.
        searching = StringUtils.isNotEmpty(queryOrNull);
        final SQLiteDatabase dao = DatabaseManager.getReadable(DbType.MAIN);

        if (!searching) {
            ItemGroup favorites = new ItemGroup(0,
                                                ContactDao.queryFavoriteContacts(dao, queryOrNull, FriendSelectionPanel.selectedMembers, new BuddyType[] { BuddyType.NORMAL }) , 1, showFirstTitle);
            cursors.add(favorites);
        }

        BuddyType queryContactKind = BuddyType.NORMAL;

        // Group code 1 is always added. Group code 0 is added only when not searching, so a search
        // result holds one group.
        final ItemGroup list0 = new ItemGroup(1,
                                              ContactDao.queryContactsFiltered(dao, queryOrNull, FriendSelectionPanel.selectedMembers, false, new BuddyType[] { queryContactKind }), 1, (searching ? true : showSecondTitle));
        cursors.add(list0);
        return cursors;
    }

    @Override
    public final boolean isEnabled(final int position) {
        // Positions with no item, and title items, cannot be clicked.
        final ContactListItem item = super.getItemAt(position);
        return item != null && !item.isExtraPresent();
    }

    @Override
    protected final void onViewInflated(View view) {
        if (view instanceof ChooseMemberTitleRowView) {
            ((ChooseMemberTitleRowView) view).setThemeEnabled(false);
        }
    }

    @Override
    protected final Class getViewClass(final int viewType) {
        // View types are enum ordinals, so getViewTypeFor and this lookup must use the same
        // ChooseMemberRowType order.
        return ChooseMemberRowType.values()[viewType].getViewClass();
    }

    @Override
    public final int getTypeCount() {
        return ChooseMemberRowType.values().length;
    }

    @Override
    public final int getViewTypeFor(ContactListItem item) {
        // A null item or an item with extra data renders as a title row; anything else renders as
        // a contact row with a checkbox.
        return item == null ? ChooseMemberRowType.ChooseMemberTitleRowView.ordinal() : item.isExtraPresent() ? ChooseMemberRowType.ChooseMemberTitleRowView.ordinal() : ChooseMemberRowType.ChooseMemberRowNonThemeView.ordinal();
    }

    @Override
    public final void bindView(final View view, final Context context, final int position) {
        final ContactListItem item = super.getItemAt(position);
        if (item == null) {
            return;
        }

        if (item == null) {
            return;
        }

        // Title rows get a count from their group cursor's row count: type 0 uses the
        // pending-count setter, type 1 the plain count, and any other type gets no count.
        if (item.isExtraPresent() && view instanceof ChooseMemberTitleRowView) {
            ChooseMemberTitleRowView titleView = (ChooseMemberTitleRowView)view;
            switch (item.getType()) {
                case 0: {
                    titleView.setPendingCount(item.getCursor().getCount(), null);
                    break;
                }
                case 1: {
                    titleView.setCount(item.getCursor().getCount(), null);
                    break;
                }
            }
            // Titles are not clickable here.
            titleView.setOnTitleClickListener(null);
            return;
        }
        if (view instanceof ChooseMemberRowNonThemeView) {
            ChooseMemberRowNonThemeView viewForNull = (ChooseMemberRowNonThemeView)view;
            Cursor cursor = item.getCursor();
            final RowDataProvider friendlistener = ContactDao.getFriendListener();
            final String id = friendlistener.getMid(cursor);
            // The checkbox state is looked up by mid, so an id the panel adds to selectedNames
            // shows as checked the next time the row binds.
            final boolean checked = this.selectedNames.contains(id);
            viewForNull.bindWithCheckbox(item.getCursor(), friendlistener, checked);
            // Binding any contact row marks the panel dirty. The panel returns that flag from
            // isEmptyQuery.
            panel.dirty = true;
        }
    }

    @Override
    protected final List queryCursorGroups() {
        return buildRows(searchText);
    }

    public final void filter(String query) {
        // Queries are ignored while the adapter is suspended or released, and searchText keeps its
        // old value.
        if (isSuspended() || isReleased()) {
            return;
        }
        final boolean b = StringUtils.isNotEmpty(query);
        searchText = query;
        // The second argument tells updateCursors whether a non-empty search is active.
        updateCursors(buildRows(searchText), b);
    }
}
