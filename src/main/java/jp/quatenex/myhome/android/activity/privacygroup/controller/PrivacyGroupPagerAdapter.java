/*
 * Backs a two-page ViewPager in the member picker, one page per ViewType: a friend panel and a
 * group panel. Both panels share the click listeners built here and the list of members already in
 * the group. The listeners call collectMembers through the count helpers to enforce the member
 * limit, and removeMember lets thumbnail removal reach the right panel. Each page view is created
 * once in the constructor and only attached and detached by the pager.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quatenex.grouphome.android.view.ThumbnailItem;
import jp.quatenex.myhome.android.activity.privacygroup.FriendSelectionPanel;
import jp.quatenex.myhome.android.activity.privacygroup.GroupSelectionPanel;

import unnamed.ListUtils;
import unnamed.StringUtils;

public final class PrivacyGroupPagerAdapter extends PagerAdapter
{

    public FriendSelectionPanel friendView;
    public GroupSelectionPanel groupView;
    public AdapterView.OnItemClickListener friendItemClickListener;
    public AdapterView.OnItemClickListener groupItemClickListener;

    Context context;
    private List selectedMembers;

    public PrivacyGroupPagerAdapter(Context context, List selectedMembers)
    {
        // The listeners are created before the panels because each panel receives its listener in
        // its constructor.
        friendItemClickListener = new FriendItemClickListener(this);
        groupItemClickListener = new GroupItemClickListener(this);

        this.context = context;
        this.selectedMembers = selectedMembers;

        friendView = new FriendSelectionPanel(context, friendItemClickListener, selectedMembers);
        groupView = new GroupSelectionPanel(context, groupItemClickListener, selectedMembers);
    }

    @Override
    public final int getCount()
    {
        // One page per ViewType constant, so two pages.
        return ViewType.values().length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public final Object instantiateItem(View container, int position)
    {
        // Position 0, FRIEND's code, gives the friend panel, and any other position gives the
        // group panel. The returned root view is the key that isViewFromObject compares by
        // identity.
        if (position == ViewType.FRIEND.code)
        {
            ((ViewPager)container).addView(friendView.rootView, position);
            return friendView.rootView;
        }
        else
        {
            ((ViewPager)container).addView(groupView.rootView, position);
            return groupView.rootView;
        }
    }

    public final void removeMember(ThumbnailItem member)
    {
        // Friends are removed by id, while groups are first resolved to their cached list. Codes
        // other than 0 and 1 have no effect.
        switch (member.type.code)
        {
        case 0:
            friendView.removeMember(member.id);
            break;

        case 1:
            CachedList group = GroupSelectionPanel.selectionController.getCachedList(member.id);
            groupView.removeGroup(group);
            break;
        }
    }

    /** Redraws both pages after the selection changed elsewhere. */
    public final void updateSelection()
    {
        friendView.refresh();
        groupView.refresh();
    }

    /**
     * An empty string adds nothing, so countMembersInString("") gives the current total, which is
     * what the click listeners pass after a toggle.
     */
    final int countMembersInString(String newMember)
    {
        List list = new ArrayList();
        if (StringUtils.isNotEmpty(newMember))
        {
            list.add(newMember);
        }
        return countMembers(list);
    }

    final int countMembers(List newMembers)
    {
        return collectMembers(newMembers).size();
    }

    /**
     * Union of the selected friend ids, the members of every selected group and newMembers, minus
     * the members the adapter was built with, so only new distinct members count. For example,
     * friends {a,b}, one group {b,c}, new {d} and existing {a} give {b,c,d}, size 3.
     */
    public final Set collectMembers(List newMembers)
    {
        Set allMembers = new HashSet();
        allMembers.addAll(friendView.getSelectedIds());
        Map map = groupView.getSelectedGroups();

        Set groupIdSet = map.keySet(); String aGroupId;
        // The work happens in the update clause: each key is read in the body, then that group's
        // member collection is added.
        for (Iterator iterator = groupIdSet.iterator(); iterator.hasNext(); allMembers.addAll((Collection)map.get(aGroupId)))
        {
            aGroupId = (String)iterator.next();
        }

        if (ListUtils.isNotEmpty(newMembers))
        {
            allMembers.addAll(newMembers);
        }
        allMembers.removeAll(selectedMembers);
        return allMembers;
    }

    @Override
    public final void destroyItem(View container, int position, Object obj)
    {
        ((ViewPager)container).removeView((View)obj);
    }

}
