/*
 * One page of the main pager: the fragment's class name, plus the fragment instance once
 * MainPagerAdapter creates or restores it.
 */
package jp.quatenex.line.barato.activity.main;

import android.support.v4.app.Fragment;

public final class TabInfo
{

    public TabInfo(String fragmentClassName)
    {
        this.fragmentClassName = fragmentClassName;
    }

    public String fragmentClassName;
    public Fragment fragment;
}
