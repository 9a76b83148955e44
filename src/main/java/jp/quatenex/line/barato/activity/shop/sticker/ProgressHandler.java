package jp.quatenex.line.barato.activity.shop.sticker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows a row's download updates on the main thread: 1 the downloaded size, 2 the percent. An
 * update for a package the row no longer shows is dropped.
 */
final class ProgressHandler extends Handler {
    final StickerItemView view;

    ProgressHandler(StickerItemView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        ProgressInfo info = (ProgressInfo) msg.obj;
        if (view.currentItem == null || view.currentItem.getId() != info.id) {
            return;
        }
        if (msg.what == 1) {
            view.setDownloadedSize(info.size);
        } else if (msg.what == 2) {
            view.setProgress(info.percent);
        }
    }
}
