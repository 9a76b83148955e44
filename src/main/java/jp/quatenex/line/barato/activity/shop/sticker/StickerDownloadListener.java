/*
 * Relays sticker download callbacks to the detail activity as DownloadState values: completion
 * maps to DOWNLOADED, errors and stops map to NEED_DOWNLOAD, and progress maps to DOWNLOADING.
 * Status events are passed on only until the sticker cache reports progress for the package.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.DownloadState;
import unnamed.StickerDownloadCallback;
import unnamed.StickerCache;

final class StickerDownloadListener implements StickerDownloadCallback {
    final ShopStickerDetailActivity activity;
    // Only the first status events are forwarded, until a download has started
    private boolean initial;

    StickerDownloadListener(ShopStickerDetailActivity shopstickerdetailactivity) {
        activity = shopstickerdetailactivity;
        initial = true;
    }

    @Override
    public final void onDownloadComplete(long packageId, long version, long size) {
        activity.postDownloadState(DownloadState.DOWNLOADED);
    }

    @Override
    public final void onDownloadError(long packageId, long version, Exception exception) {
        activity.postDownloadState(DownloadState.NEED_DOWNLOAD);
    }

    @Override
    public final void onDownloadStopped(long packageId, long version) {
        activity.postDownloadState(DownloadState.NEED_DOWNLOAD);
    }

    @Override
    public final void onDownloadProgress(long packageId, long version, long size) {
        activity.postDownloadState(DownloadState.DOWNLOADING);
    }

    @Override
    public final void onDownloadStatus(long packageId, long version, int status) {
        // While initial is true, each status event posts DOWNLOADING. The first event that sees
        // cached progress above zero still posts it, and every later status event is dropped, so
        // onDownloadProgress does the reporting from then on.
        if (initial) {
            if (StickerCache.getInstance().getProgress(packageId) > 0)
                initial = false;
            activity.postDownloadState(DownloadState.DOWNLOADING);
        }
    }
}
