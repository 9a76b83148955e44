package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

import unnamed.StickerDownloadResult;

/**
 * On the main thread after the sticker's package was downloaded: the sticker is shown in place
 * of the download icon and drawn again.
 */
final class StickerRefreshRunnable implements Runnable {
    final StickerMessageHolder holder;
    final StickerDownloadResult result;

    StickerRefreshRunnable(StickerMessageHolder holder, StickerDownloadResult result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final void run() {
        holder.stickerView.setVisibility(View.VISIBLE);
        holder.stickerView.invalidate();
    }
}
