/*
 * Shows the members of several privacy groups in one list, with one cursor section per group and a
 * title row giving the group name and member count. buildItems queries each group in
 * activity.groups and keeps only groups with rows, and MultiCursorAdapter receives the sections
 * through queryCursorGroups and reload. Row types are FriendListRowType ordinals, so
 * getViewTypeFor, getViewClass and getTypeCount stay consistent by indexing the same enum.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.friendlist.FriendListRowType;
import jp.quatenex.line.barato.activity.friendlist.FriendListRowView;
import jp.quatenex.line.barato.activity.friendlist.FriendListTitleRowView;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.myhome.android.activity.privacygroup.PrivacyGroupListViewState;
import jp.quatenex.myhome.android.activity.privacygroup.SharedPrivacyGroupListActivity;
import jp.quatenex.myhome.android.model.PrivacyGroup;

import unnamed.ContactListItem;
import unnamed.GroupDatabase;
import unnamed.ItemGroup;
import unnamed.MultiCursorAdapter;
import unnamed.PrivacyGroupDao;

public final class SharedPrivacyGroupListAdapter extends MultiCursorAdapter
{
    SharedPrivacyGroupListActivity activity;

    public SharedPrivacyGroupListAdapter(SharedPrivacyGroupListActivity activity)
    {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected final Class getViewClass(int type)
    {
        // type is an ordinal from getViewTypeFor, so the ordinal of FriendListRowView maps back to
        // that constant's view class.
        return FriendListRowType.values()[type].getViewClass();
    }

    @Override
    public final int getTypeCount()
    {
        return FriendListRowType.values().length;
    }

    @Override
    public final int getViewTypeFor(ContactListItem item)
    {
        // A null item or one carrying extra data is a title row; every other item is a friend row.
        if (item == null)
        {
            return FriendListRowType.FriendListTitleRowView.ordinal();
        }
        else if (item.isExtraPresent())
        {
            return FriendListRowType.FriendListTitleRowView.ordinal();
        }
        else
        {
            return FriendListRowType.FriendListRowView.ordinal();
        }
    }

    @Override
    public final void bindView(View view, Context context, int position)
    {
        ContactListItem item = super.getItemAt(position);

        if (item != null && item != null)
        {
            if (item.isExtraPresent() && (view instanceof FriendListTitleRowView))
            {
                FriendListTitleRowView titleView = (FriendListTitleRowView)view;
                // The group is found by indexOf with a PrivacyGroup built from the item's type, so
                // the match relies on PrivacyGroup.equals. The title reads name then count, for
                // example "Family(3)".
                int existingGroupIndex = activity.groups.indexOf(new PrivacyGroup(item.getType()));
                PrivacyGroup group = (PrivacyGroup)activity.groups.get(existingGroupIndex);
                titleView.setTitle((new StringBuilder()).append(group.name).append("(").append(group.memberCount).append(")").toString(), null);
            } 
            else if (view instanceof FriendListRowView)
            {
                FriendListRowView rowView = (FriendListRowView)view;
                RowDataProvider provider = GroupDatabase.getFriendAccessor();
                String memberMid = provider.getMid(item.getCursor());
                rowView.bindCursor(item.getCursor(), provider, false, 0);
                // A new listener is set on each bind, so a recycled row opens the member it now
                // shows.
                rowView.setOnClickListener(new FriendRowClickListener(this, memberMid));
            }
        }
    }

    @Override
    public final boolean isEnabled(int position)
    {
        ContactListItem item = super.getItemAt(position);
        // Title rows and null items are not clickable.
        return item != null && !item.isExtraPresent();
    }

    @Override
    protected final List queryCursorGroups()
    {
        return buildItems();
    }

    private final List buildItems()
    {
        List itemList = new ArrayList();

        for (PrivacyGroup group : (List<PrivacyGroup>)activity.groups)
        {
            Cursor cursor = PrivacyGroupDao.queryGroupMembers(activity, null, group.id);
            // Groups with a null or empty cursor are skipped, and an empty cursor is closed here
            // since no section will own it.
            if(cursor == null || cursor.getCount() <= 0)
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                continue;
            }

            // The kept cursor is not closed here; it passes to the adapter inside the section.
            itemList.add(new ItemGroup((int)group.id, cursor, 1, true));
        }

        // When no group has members the activity switches to its EMPTY state, and the empty list
        // is still returned.
        if (itemList.size() == 0)
        {
            activity.setState(PrivacyGroupListViewState.EMPTY);
        }

        return itemList;
    }

    public final void reload()
    {
        // Queries every group again on the calling thread.
        changeCursors(buildItems());
    }
}
