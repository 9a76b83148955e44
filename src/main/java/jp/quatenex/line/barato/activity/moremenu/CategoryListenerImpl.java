/*
 * Receives load results for one category tab and posts the matching UI task through runOnUiThread,
 * so adapter updates run on the UI thread whichever thread calls back.
 */
package jp.quatenex.line.barato.activity.moremenu;

import java.util.List;

final class CategoryListenerImpl implements MoreCategoryCallback {
    final MoreCategoryListActivity activity;
    final MoreCategoryTab category;

    CategoryListenerImpl(MoreCategoryListActivity activity, MoreCategoryTab category) {
        this.activity = activity;
        this.category = category;
    }

    public final void onLoaded(List result) {
        // Set before posting, so any later failure for this activity takes the sorted fallback in
        // CategoryEmptyUpdateTask instead of the empty state.
        activity.friendsOnly = true;
        activity.runOnUiThread(new CategoryListUpdateTask(this, result));
    }

    public final void onFailed() {
        activity.runOnUiThread(new CategoryEmptyUpdateTask(this));
    }
}
