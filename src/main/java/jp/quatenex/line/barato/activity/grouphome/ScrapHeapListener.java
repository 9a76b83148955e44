/*
 * Clears the ListLoader and ThumbnailLoader caches through static calls whenever the list recycles
 * a row that is not a tab view; recycled tab views leave both caches as they are.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.view.View;
import android.widget.AbsListView;

final class ScrapHeapListener implements AbsListView.RecyclerListener {
    final GroupHomeActivity activity;

    ScrapHeapListener(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMovedToScrapHeap(View view) {
        if (!TabController.isTabView(view)) {
            ListLoader listLoader = activity.listLoader;
            ListLoader.clearCache();
            ThumbnailLoader thumbnailLoader = activity.thumbnailLoader;
            ThumbnailLoader.clearCache();
        }
    }
}
