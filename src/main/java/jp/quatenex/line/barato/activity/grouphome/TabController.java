package jp.quatenex.line.barato.activity.grouphome;

import android.view.View;

import jp.quatenex.grouphome.android.view.GroupHomeTabView;

/**
 * The tab row of the group home: it sits in the list under the cover and scrolls with it, and its
 * taps go to the activity's tab listener.
 */
final class TabController {

    final GroupHomeTabView pager;

    TabController(GroupHomeActivity activity) {
        pager = new GroupHomeTabView(activity);
        pager.setTabEventListener(new TabClickListener(activity));
    }

    /** The tab row is a header of the list, not a content row. */
    static boolean isTabView(View view) {
        return view instanceof GroupHomeTabView;
    }
}
