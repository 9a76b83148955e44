/*
 * Posted to the UI thread by CategoryListenerImpl.onLoaded, this task puts the loaded items into
 * the activity's adapter and then clears the loading state.
 */
package jp.quatenex.line.barato.activity.moremenu;

import java.util.List;

final class CategoryListUpdateTask implements Runnable {
    final CategoryListenerImpl listener;
    final List items;

    CategoryListUpdateTask(CategoryListenerImpl listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    public final void run() {
        // Only the POPULAR tab is reordered by sortForDisplay; other tabs keep the order the
        // loader returned.
        if (listener.category == MoreCategoryTab.POPULAR) {
            listener.activity.friendsAdapter.replaceItems(MoreCategoryLoader.sortForDisplay(items));
        } else {
            listener.activity.friendsAdapter.replaceItems(items);
        }
        listener.activity.setLoading(false);
    }
}
