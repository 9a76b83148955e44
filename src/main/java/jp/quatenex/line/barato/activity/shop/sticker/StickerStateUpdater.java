/*
 * Carries one DownloadState and, when run, passes it to the activity's applyDownloadState, so a
 * state can be handed as a Runnable to whichever thread runs it.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.DownloadState;

final class StickerStateUpdater
    implements Runnable {
    final ShopStickerDetailActivity activity;
    final DownloadState state;

    StickerStateUpdater(ShopStickerDetailActivity shopstickerdetailactivity, DownloadState downloadstate) {
        activity = shopstickerdetailactivity;
        state = downloadstate;
    }

    @Override
    public final void run() {
        activity.applyDownloadState(state);
    }
}
