package jp.quatenex.line.barato.customview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows a loaded sticon on the main thread (message 1 with a StickerCacheItem), if the view still
 * shows that sticon; a sticon that could not be decoded shows the view's error image.
 */
final class ImageHandler extends Handler {
    final SticonImageView view;

    ImageHandler(SticonImageView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        StickerCacheItem item = (StickerCacheItem) msg.obj;
        synchronized (view) {
            if (!view.isCurrent(item.packageId, item.packageVersion, item.sticonCode)) {
                return;
            }
        }
        if (item.drawable != null) {
            view.setImageDrawable(item.drawable);
        } else {
            view.setImageResource(view.errorImageResource);
        }
    }
}
