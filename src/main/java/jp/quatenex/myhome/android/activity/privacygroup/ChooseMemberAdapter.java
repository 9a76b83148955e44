/*
 * Lists the normal groups that match an optional search query, one checkbox row per group with a
 * count of members not yet chosen. To bind a row, the adapter looks up the group's member list in
 * the shared selection controller. If that list is absent, the row is collapsed and a load is
 * started; AdapterRefreshListener rebinds the adapter when the load completes. A row whose members
 * are all in GroupSelectionPanel.selectedMembers stays collapsed. Its id goes into hiddenNames,
 * and search and queryCursorGroups clear that set when they rebuild the rows.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.activity.choosemember.ChooseMemberRowNonThemeView;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberTitleRowView;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.myhome.android.activity.privacygroup.controller.CachedList;
import jp.quatenex.myhome.android.activity.privacygroup.controller.CompletionCallback;

import unnamed.ContactListItem;
import unnamed.GroupDatabase;
import unnamed.ItemGroup;
import unnamed.MultiCursorAdapter;
import unnamed.StringUtils;

public final class ChooseMemberAdapter extends MultiCursorAdapter
{
    final GroupSelectionPanel panel;
    /**
     * Ids of groups collapsed because they have nothing left to pick. add() returns true only the
     * first time a group is added, and that result gates the panel update and the redraw.
     */
    Set hiddenNames;
    Map selectedIds = new HashMap();
    CompletionCallback listener;
    private String query;

    public ChooseMemberAdapter(GroupSelectionPanel groupselectionpanel, Context context)
    {
        super(context);
        listener = new AdapterRefreshListener(this);
        panel = groupselectionpanel;
        setCursorGroups(createRows(null));
        hiddenNames = new HashSet();
    }

    /**
     * Builds a single row group of type 0 that holds the normal groups matching query.
     */
    private static List createRows(String query)
    {
        List list = new ArrayList();
        list.add(new ItemGroup(0, GroupDatabase.searchNormalGroups(query), 0));
        return list;
    }

    @Override
    protected final void onViewInflated(View view)
    {
        if (view instanceof ChooseMemberTitleRowView)
            ((ChooseMemberTitleRowView)view).setThemeEnabled(false);
    }

    @Override
    protected final Class getViewClass(int i)
    {
        return ChooseMemberRowNonThemeView.class;
    }

    @Override
    public final int getTypeCount()
    {
        return 1;
    }

    @Override
    protected final int getViewTypeFor(ContactListItem contactlistitem)
    {
        return 0;
    }

    @Override
    public final void bindView(View view, Context context, int i)
    {
        if (super.getItemAt(i) == null)
            return;
        ContactListItem contactlistitem = (ContactListItem)super.getItemAt(i);
        Cursor cursor = contactlistitem.getCursor();
        if (!(view instanceof ChooseMemberRowNonThemeView))
            return;
        ChooseMemberRowNonThemeView choosememberrowtheme = (ChooseMemberRowNonThemeView)view;
        RowDataProvider rowdataprovider = GroupDatabase.getFriendAccessor();
        String s = rowdataprovider.getMid(cursor);
        // The checkbox is ticked when the group's id is a key of selectedIds.
        boolean flag = selectedIds.containsKey(s);
        choosememberrowtheme.bindWithCheckbox(contactlistitem.getCursor(), rowdataprovider, flag);
        CachedList cachedlist = GroupSelectionPanel.selectionController.getCachedList(s);
        if (cachedlist != null)
        {
            // The cached members are copied before removeAll, so the cached list is not changed.
            // The copy's size is the number still selectable: 5 members with 2 already selected
            // gives a count of 3.
            List list = new ArrayList(cachedlist.members);
            list.removeAll(GroupSelectionPanel.selectedMembers);
            if (list.size() == 0)
            {
                // every member of this group is already selected, so the row is hidden
                choosememberrowtheme.setLayoutParams(new AbsListView.LayoutParams(-1, 1));
                choosememberrowtheme.setVisibility(View.GONE);
                // Only the first collapse of a group since the last rebuild refreshes the panel
                // and the list. The rebind that notifyDataSetChanged causes finds the id already
                // in the set, so binding does not keep triggering its own redraw.
                if (hiddenNames.add(s))
                {
                    panel.updateListState();
                    ChooseMemberAdapter.this.notifyDataSetChanged();
                }
            } else
            {
                choosememberrowtheme.setCountText(list.size());
                // Row views are recycled, so a row collapsed earlier gets WRAP_CONTENT (-2) height
                // and visibility back here.
                choosememberrowtheme.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
                choosememberrowtheme.setVisibility(View.VISIBLE);
                panel.dirty = true;
            }
        } else
        {
            // hidden until the member list is loaded; the listener refreshes the adapter
            choosememberrowtheme.setLayoutParams(new AbsListView.LayoutParams(-1, 1));
            choosememberrowtheme.setVisibility(View.GONE);
            // When the load completes, the listener calls notifyDataSetChanged, which rebinds this
            // row with the cached list now present.
            GroupSelectionPanel.selectionController.loadList(s, listener);
        }
    }

    @Override
    protected final List queryCursorGroups()
    {
        hiddenNames.clear();
        return createRows(query);
    }

    final void search(String s)
    {
        // Returns without action while the adapter is suspended or released, so query keeps its
        // previous value.
        if (isSuspended() || isReleased())
            return;
        // flag tells updateCursors whether the query is empty. The query is stored so a later
        // queryCursorGroups rebuilds the rows with the same filter.
        boolean flag = StringUtils.isEmpty(s);
        query = s;
        List list = createRows(query);
        hiddenNames.clear();
        updateCursors(list, flag);
    }
}
