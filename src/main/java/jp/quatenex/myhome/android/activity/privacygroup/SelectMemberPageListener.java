/*
 * Links the member-selection ViewPager to the activity's tabs. A selected page becomes the
 * matching tab, and scroll progress moves the tab indicator.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.support.v4.view.ViewPager;

import jp.quatenex.myhome.android.activity.privacygroup.controller.ViewType;

final class SelectMemberPageListener implements ViewPager.OnPageChangeListener {
    final SelectPrivacyGroupMemberActivity activity;
    SelectMemberPageListener(SelectPrivacyGroupMemberActivity activity) { this.activity = activity; }

    @Override
    public final void onPageSelected(int i) {
        // Page indices are treated as ViewType codes, so the page order must match those codes.
        activity.selectTab(ViewType.fromCode(i));
    }

    @Override
    public final void onPageScrolled(int i, float v, int positionOffsetPixels) {
        // Passes the page index and fractional offset so the indicator follows the drag.
        activity.tabContainer.setScrollPosition(i, v);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {}
}
