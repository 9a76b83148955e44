package com.linecorp.linekeep.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.EnumMap;
import java.util.Map;

import unnamed.KeepTab;

/** The pages of the Keep screen: one list per tab, in tab order. */
public class KeepMainPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    private final Map<KeepTab, KeepListFragment> pages = new EnumMap<KeepTab, KeepListFragment>(KeepTab.class);

    /** The pages take their select mode from KeepManager, so selectMode changes nothing here. */
    public KeepMainPagerAdapter(Context context, boolean selectMode, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return KeepListFragment.newInstance(KeepTab.fromPosition(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        KeepListFragment page = (KeepListFragment) super.instantiateItem(container, position);
        pages.put(KeepTab.fromPosition(position), page);
        return page;
    }

    @Override
    public int getCount() {
        return KeepTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(KeepTab.fromPosition(position).titleResId);
    }

    public final void reloadTab(KeepTab tab) {
        KeepListFragment page = pages.get(tab);
        if (page != null) {
            page.reload();
        }
    }

    public final void resetScroll(KeepTab tab) {
        KeepListFragment page = pages.get(tab);
        if (page != null) {
            page.scrollToTop();
        }
    }
}
