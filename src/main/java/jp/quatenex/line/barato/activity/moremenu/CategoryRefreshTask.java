/*
 * Clears the badge state tied to the activity's category: tab badges under it, its first-displayed
 * mark, then expired NEW badges using the category model.
 */
package jp.quatenex.line.barato.activity.moremenu;

import unnamed.MoreMenuManager;

final class CategoryRefreshTask implements Runnable {
    final MoreCategoryListActivity activity;
    final MoreMenuManager task;

    CategoryRefreshTask(MoreCategoryListActivity activity, MoreMenuManager task) {
        this.activity = activity;
        this.task = task;
    }

    public final void run() {
        MoreMenuManager.clearTabBadgesByParent(activity.categoryId);
        MoreMenuManager.markFirstDisplayed(activity.categoryId);
        MoreMenuManager.clearExpiredNewBadges(activity.categoryModel, activity.categoryId);
    }
}
