/*
 * Backs the recommend list with three sections, each an ItemGroup built by buildSections:
 * recommended members (type 3) from a static list, pending contacts (type 2) queried from the main
 * database, and SMS invite candidates (type 4) from a second static list. applyCursors and
 * setSmsCandidates each replace one static list and rebuild all sections through changeCursors,
 * and queryCursorGroups rebuilds them on requery. getViewTypeFor maps each item to a RowViewType
 * ordinal, onViewInflated attaches click listeners and bindView fills the rows. Items whose extra
 * is present act as section headers. The two lists are static, so every instance shares them.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.localcontactlist.LocalContactInviteBySmsRowView;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;

import unnamed.ContactListItem;
import unnamed.ItemGroup;
import unnamed.MultiCursorAdapter;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ContactDao;
import unnamed.Contact2;

public final class RecommendListAdapter extends MultiCursorAdapter {

    /**
     * Static, so every adapter instance reads and replaces the same list. getRecommendedCount also
     * reads it, and removeRecommendedAt trims it.
     */
    private static List recommendedFriends = null;

    private static List smsInviteCandidates = null;

    /**
     * Member ids set by setFilterNames; null means no filter is set.
     */
    private List filterNames = null;

    /**
     * Passed to bindWithStyle for pending rows; it starts at 0 and nothing here changes it.
     */
    protected int displayMode;

    public RecommendListAdapter(Context context, Handler handler) {
        super(context, buildSections(), handler);
        displayMode = 0;
        ApplicationHolder.getApplication();
    }

    @Override
    public final void requery() {
        super.requery();
    }

    /**
     * The order of groups here is the order in which sections appear: recommended, pending, then
     * SMS candidates. Each call runs a fresh pending query. Either static list may still be null
     * when sections are built before results arrive.
     */
    private static final List buildSections() {
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        List list = new ArrayList();
        list.add(new ItemGroup(3, recommendedFriends));
        list.add(new ItemGroup(2, ContactDao.queryRecommendedByUpdated(db), 1));
        list.add(new ItemGroup(4, smsInviteCandidates));
        return list;
    }

    @Override
    protected final Class getViewClass(int position) {
        // The argument is a view type ordinal, not a row position, so it must stay within
        // RowViewType's values.
        return RowViewType.values()[position].getViewClass();
    }

    @Override
    public final int getTypeCount() {
        return RowViewType.values().length;
    }

    /**
     * View type determination based on list item data.
     */
    @Override
    protected final int getViewTypeFor(ContactListItem row) {
        // A null item, a header or an unknown type falls back to the title row. Types 3 and 2
        // share the member row view.
        int type;
        if (null == row) {
            type = RowViewType.RecommendListTitleRowView.ordinal();
        } else if(row.isExtraPresent()) {
            type = RowViewType.RecommendListTitleRowView.ordinal();
        } else {
            switch (row.getType()) {
            case 3: // Recommended member
                type = RowViewType.RecommendListRowView.ordinal();
                break;
            case 2:
                type = RowViewType.RecommendListRowView.ordinal();
                break;
            case 4: // SMS invitation candidates
                type = RowViewType.LocalContactInviteBySmsRowView.ordinal();
                break;
            default:
                type = RowViewType.RecommendListTitleRowView.ordinal(); // Header
                break;
            }
        }
        return type;
    }

    /**
     * Retrieve list friend item based on cursor or Contact2 from ListItem
     */
    public final RowData findItem(int position) {
        // Returns null when no item is at the position, or for a pending row whose cursor is
        // missing or whose columns can't be read. Example: a pending item yields mid from column
        // m_id and displayName from column name, with isLocalSection set to true.
        ContactListItem listItem = super.getItemAt(position);
        if (listItem != null) {
            // Cursor
            Cursor cursor = listItem.getCursor();
            RowData row = new RowData();

            switch (listItem.getType()) {
            case 3:
                // For items with the extra present, mid and friend stay null.
                if (!listItem.isExtraPresent()) {
                    row.mid = listItem.getContact().mid;
                    row.friend = listItem.getContact();
                }
                row.isLocalSection = false;
                row.isRecommendSection = true;
                row.isInviteSection = false;
                break;
            case 2:
                row.isLocalSection = true;
                row.isRecommendSection = false;
                row.isInviteSection = false;
                if (null != cursor) {
                    try {
                        row.mid = cursor.getString(cursor.getColumnIndex("m_id"));
                        row.displayName = cursor.getString(cursor.getColumnIndex("name"));
                    } catch (Exception e) {
                        return null;
                    }
                } else {
                    return null;
                }
                break;
            case 4:
                row.isLocalSection = false;
                row.isRecommendSection = false;
                row.isInviteSection = true;
                break;
            default:
                break;
            }
            row.isHeader = listItem.isExtraPresent();
            return row;
        }
        return null;
    }

    @Override
    protected final List queryCursorGroups() {
        ApplicationHolder.getApplication();
        return buildSections();
    }

    /**
     * Only items that exist and are not headers are clickable.
     */
    @Override
    public final boolean isEnabled(int position) {
        ContactListItem item = super.getItemAt(position);
        return item != null && !item.isExtraPresent();
    }

    /**
     * View's presentation and data binding.
     */
    @Override
    public final void bindView(View view, Context context, int position) {
        // The title row hides its top divider only at position 0, the first row of the whole list.
        RowViewType rowType = RowViewType.fromView(view);
        if (rowType == RowViewType.RecommendListTitleRowView) {
            RecommendListTitleRowView rowView = (RecommendListTitleRowView) view;
            if (position == 0) {
                rowView.setTopDividerVisibility(false);
            } else {
                rowView.setTopDividerVisibility(true);
            }
        }

        ContactListItem listItem = super.getItemAt(position);
        // For header
        if (listItem.isExtraPresent() && view instanceof RecommendListTitleRowView) {
            RecommendListTitleRowView rowView = (RecommendListTitleRowView) view;
            switch (listItem.getType()) {
                case 2:
                    rowView.bindPendingTitle(listItem.getCursor().getCount());
                    break;
                case 3: // Recommended
                    if (recommendedFriends != null) {
                        rowView.bindFriendsTitle(recommendedFriends.size());
                    }
                    break;
                case 4: // SMS invite
                    if (smsInviteCandidates != null) {
                        rowView.bindRecommendTitle(smsInviteCandidates.size());
                    }
                    break;
                default:
                    break;
            }
        } else if (listItem.getType() == 4 && view instanceof LocalContactInviteBySmsRowView) {
            LocalContactInviteBySmsRowView rowView = (LocalContactInviteBySmsRowView) view;
            rowView.bind(listItem.getLocalContact());
        } else if ((view instanceof RecommendListRowView)) {
            RecommendListRowView rowView = (RecommendListRowView) view;
            // Recommended rows get height 62, no badge and no right button. Pending rows get
            // height 63, the right button and an optional badge.
            if (listItem.getType() == 3) {
                Contact2 item = listItem.getContact();
                String mid = ((Contact2) listItem.getItem()).mid;
                if (filterNames != null) {
                    filterNames.contains(mid);
                }
                rowView.setBadgeVisible(false);
                rowView.bindUser(item);
                rowView.setRightButtonVisible(false);
                rowView.setHeightMainLayout(62);
            } else {
                Cursor cursor = listItem.getCursor();
                boolean isFirst = false;
                if (cursor != null) {
                    // The badge shows only when is_first holds the string "0". A missing cursor or
                    // a null value leaves it hidden.
                    String is_first = cursor.getString(cursor.getColumnIndex("is_first"));
                    if (is_first != null) {
                        isFirst = is_first.equals("0") ? true : false;
                    }
                }
                RowDataProvider provider = ContactDao.getFriendListener();
                int mode = displayMode;
                rowView.setBadgeVisible(isFirst);
                rowView.bindWithStyle(cursor, provider, mode);
                rowView.setRightButtonVisible(true);
                rowView.setRightBtnResource(2130838827);
                rowView.setHeightMainLayout(63);
            }
        }
    }

    /**
     * Set Event Listener on view
     */
    @Override
    protected final void onViewInflated(View view) {
        // Only member rows get a content click listener, which routes clicks to this adapter's
        // handler.
        if (view instanceof RecommendListRowView) {
            RecommendListRowView rowView = (RecommendListRowView) view;
            rowView.setOnContentClickListener(new RecommendContentClickListener(this));
        }
    }

    /**
     * Set filter list for listview data
     */
    public final void setFilterNames(String[] friends) {
        // Wraps the array in a list and asks for a rebind; null clears the filter.
        filterNames = friends == null ? null : Arrays.asList(friends);
        notifyDataSetChanged();
    }

    /**
     * Set Recommend friend list to listview & notify change event
     */
    public final void applyCursors(List result) {
        // Replaces the shared recommended list and swaps in freshly built sections, which includes
        // a new pending query.
        recommendedFriends = result;
        this.changeCursors(buildSections());
    }

    /**
     * Set SMS invite item to listview & notify change event
     */
    public final void setSmsCandidates(List result) {
        // Replaces the shared SMS candidate list and rebuilds every section in the same way.
        smsInviteCandidates = result;
        this.changeCursors(buildSections());
    }

    /**
     * Return the total recommeded friends count.
     */
    public static int getRecommendedCount() {
        // Size of the shared recommended list; returns 0 before any result has been set.
        return recommendedFriends != null ? recommendedFriends.size() : 0;
    }

    /**
     * The position counts the section header at 0, so position 1 removes the first recommended
     * member. Out-of-range positions, including 0, do nothing. A removal changes only the shared
     * list and requests a rebind; the sections are not rebuilt.
     */
    public final void removeRecommendedAt(int position) {
        int i = position - 1; // skip the header row at position 0
        if (recommendedFriends != null && i >= 0 && i < recommendedFriends.size()) {
            recommendedFriends.remove(i);
            notifyDataSetChanged();
        }
    }

}
