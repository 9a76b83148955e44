/*
 * Lists the main screen tabs, each with a label, a page index and the fragment class behind it.
 * fromLabel and fromIndex scan values() in declaration order to map a stored value back to a tab,
 * and fall back to FRIEND when nothing matches. toString returns the label, so a tab survives a
 * round trip through its string form.
 */
package jp.quatenex.line.barato.activity.main;

import android.support.v4.app.Fragment;

import jp.quatenex.line.barato.activity.chatlist.ChatListFragment;
import jp.quatenex.line.barato.activity.friendlist.FriendListFragment;
import jp.quatenex.line.barato.activity.moremenu.MoreMenuFragment;
import jp.quatenex.line.barato.activity.timeline.TimelineFragment;

import unnamed.StringUtils;

public enum MainTab
{
    FRIEND("friend", 0, FriendListFragment.class),
    TALK("chat", 1, ChatListFragment.class),
    TIMELINE("timeline", 2, TimelineFragment.class),
    /**
     * ADDFRIEND shares index 2 with TIMELINE, so fromIndex(2) returns TIMELINE, which is declared
     * first.
     */
    ADDFRIEND("addfriend", 2, Fragment.class),
    MORE("more", 3, MoreMenuFragment.class);

    private MainTab(String label, int index, Class fragmentClass)
    {
        this.label = label;
        this.index = index;
        this.fragmentClass = fragmentClass;
    }

    public final Class getFragmentClass()
    {
        return fragmentClass;
    }

    /**
     * An empty label skips the scan. Matching is exact and case-sensitive, so "chat" gives TALK
     * while "Chat" gives FRIEND.
     */
    public static final MainTab fromLabel(String label)
    {
        if (StringUtils.isNotEmpty(label))
        {
            MainTab amaintab[] = values();
            int i = amaintab.length;
            for (int j = 0; j < i; j++)
            {
                MainTab maintab = amaintab[j];
                if (maintab.label.equals(label))
                {
                    return maintab;
                }
            }
        }
        return FRIEND;
    }

    /**
     * An index such as 4 or -1 matches no tab and yields FRIEND.
     */
    public static final MainTab fromIndex(int index)
    {
        MainTab amaintab[] = values();
        int j = amaintab.length;
        for (int k = 0; k < j; k++)
        {
            MainTab maintab = amaintab[k];
            if (maintab.index == index)
            {
                return maintab;
            }
        }
        return FRIEND;
    }

    @Override
    public final String toString()
    {
        return label;
    }

    public final int index;
    private final Class fragmentClass;
    private final String label;
}
