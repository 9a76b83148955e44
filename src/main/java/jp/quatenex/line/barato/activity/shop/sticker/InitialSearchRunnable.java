package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * Runs the search screen's first search, for the text the box was opened with.
 */
final class InitialSearchRunnable implements Runnable {
    final ShopStickerSearchActivity activity;

    InitialSearchRunnable(ShopStickerSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.page = 0;
        activity.progressView.setVisibility(View.VISIBLE);
        activity.search(true);
    }
}
