/*
 * Supplies the main screen's pages from a list of TabInfo. Each fragment is created lazily from
 * its class name and cached in its TabInfo. The constructor first fills that cache with fragments
 * the FragmentManager already holds, so after a recreate the pager reuses them instead of making
 * duplicates. currentIndex decides which newly created page starts out front-visible.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class MainPagerAdapter extends FragmentPagerAdapter
{

    /**
     * list must hold TabInfo objects in page order, and maintab gives the initial page.
     */
    public MainPagerAdapter(Context context, FragmentManager fragmentmanager, int viewPagerId, List list, MainTab maintab)
    {
        super(fragmentmanager);
        curTransaction = null;
        this.context = context;
        tabs = list;
        fragmentManager = fragmentmanager;
        currentIndex = maintab.index;
        // reuse fragments the pager has already attached under its own tags
        for (int j = 0; j < list.size(); j++)
        {
            // viewPagerId must be the ViewPager's view id. With id 5, the tab at position 2 is looked up as
            // "android:switcher:5:2", which is the tag FragmentPagerAdapter gives its items.
            Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + viewPagerId + ":" + (long) j);
            if (fragment != null)
            {
                ((TabInfo)list.get(j)).fragment = fragment;
            }
        }
    }

    @Override
    public final Fragment getItem(int i)
    {
        TabInfo tabinfo = (TabInfo)tabs.get(i);
        if (tabinfo.fragment == null)
        {
            // A new fragment is front-visible only at the current index; with currentIndex 1, only
            // page 1 starts with frontVisible true. Restored fragments keep their own value. The
            // cast requires each tab's class to be a BaseMainFragment.
            tabinfo.fragment = Fragment.instantiate(context, tabinfo.fragmentClassName);
            ((BaseMainFragment)tabinfo.fragment).frontVisible = currentIndex == i;
        }
        return tabinfo.fragment;
    }

    @Override
    public final int getCount()
    {
        return tabs.size();
    }

    /**
     * Returns null for a page that was never created or restored.
     */
    public final Fragment getExistingFragment(int position)
    {
        return ((TabInfo)tabs.get(position)).fragment;
    }

    /**
     * Affects only fragments that getItem creates afterwards.
     */
    public final void setCurrentIndex(int index)
    {
        currentIndex = index;
    }

    private Context context;
    FragmentManager fragmentManager;
    private int currentIndex;
    private List tabs;
    private android.support.v4.app.FragmentTransaction curTransaction;
}
