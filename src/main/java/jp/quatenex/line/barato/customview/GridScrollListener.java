package jp.quatenex.line.barato.customview;

import android.view.View;
import android.widget.AbsListView;

/**
 * A scroll of the sticker grid puts away the sticker preview, whose position belongs to the cell
 * that was touched.
 */
final class GridScrollListener implements AbsListView.OnScrollListener {
    final StickerGridView gridView;

    GridScrollListener(StickerGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE && gridView.previewOverlay != null
                && gridView.previewOverlay.getVisibility() == View.VISIBLE) {
            gridView.previewOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // only the start of a scroll matters
    }
}
