package jp.quatenex.line.barato.customview;

import android.widget.RelativeLayout;

/**
 * Places the preview overlay again after the grid changed its size, keeping it inside the grid.
 */
final class PreviewPositionRunnable implements Runnable {
    final StickerGridView view;

    PreviewPositionRunnable(StickerGridView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.previewOverlay == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.previewOverlay.getLayoutParams();
        view.updatePreviewPosition(params.leftMargin, params.topMargin);
    }
}
