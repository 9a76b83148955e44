/*
 * Posted to the UI thread by CategoryListenerImpl.onFailed, this task falls back to the activity's
 * own item list instead of a server result.
 */
package jp.quatenex.line.barato.activity.moremenu;

final class CategoryEmptyUpdateTask implements Runnable {
    final CategoryListenerImpl listener;

    CategoryEmptyUpdateTask(CategoryListenerImpl listener) {
        this.listener = listener;
    }

    public final void run() {
        if (listener.category == MoreCategoryTab.NEW) {
            listener.activity.friendsAdapter.replaceItems(listener.activity.itemList);
            listener.activity.setLoading(false);
        } else if (listener.activity.friendsOnly) {
            listener.activity.friendsAdapter.replaceItems(MoreCategoryLoader.sortForDisplay(listener.activity.itemList));
            listener.activity.setLoading(false);
        } else {
            // The empty state is shown only when neither fallback applies, and only after loading
            // has been cleared.
            listener.activity.setLoading(false);
            listener.activity.showEmptyState();
        }
    }
}
