/*
 * Runs on the UI thread after ItemInfoCallback accepts a loaded sticker package, and passes that
 * package's id to the handler's onVoiceStopped with false.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.StickerResult;

final class UiRefreshRunnable implements Runnable {

    final ItemInfoCallback callback;
    final StickerResult result;

    UiRefreshRunnable(ItemInfoCallback callback, StickerResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        callback.clickListener.handler.onVoiceStopped(false, result.stickerPackage.packageId);
    }
}
