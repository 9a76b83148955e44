package jp.quatenex.myhome.android.activity.privacygroup;

import android.support.v4.view.ck;

import jp.quatenex.myhome.android.activity.privacygroup.controller.ViewType;

/**
 * Forwards pager events to the activity. The page index is used directly as a ViewType code.
 */
final class SelectMemberPageListener implements ck {
    final SelectPrivacyGroupMemberActivity activity;
    SelectMemberPageListener(SelectPrivacyGroupMemberActivity activity) { this.activity = activity; }

    @Override
    public final void a(int i) {
        activity.selectTab(ViewType.fromCode(i));
    }

    @Override
    public final void a(int i, float v) {
        // Scroll offsets go to the tab container so its indicator follows the swipe.
        activity.tabContainer.onPageScrolled(i, v);
    }

    @Override
    public final void b(int i) {}
}
