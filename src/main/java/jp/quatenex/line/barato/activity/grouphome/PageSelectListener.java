/*
 * Keeps the tab pager and the list loader's adapter on the same page: a selected index is applied
 * to the pager first, then to the adapter.
 */
package jp.quatenex.line.barato.activity.grouphome;

import jp.quatenex.grouphome.android.view.PageSelectCallback;

final class PageSelectListener implements PageSelectCallback {
    final GroupHomeActivity activity;

    PageSelectListener(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int idx) {
        activity.tabController.pager.selectPage(idx);
        activity.listLoader.adapter.selectPage(idx);
    }
}
