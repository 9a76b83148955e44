package jp.quatenex.line.barato.customview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

/**
 * Shows a loaded tab image on the main thread. Message 1: arg1/arg2 are the package id and version,
 * obj the pair of decoded bitmaps. Message 2 (failed load) leaves the tab without an image, so the
 * next setSticonPackage loads it again.
 */
final class PackageItemHandler extends Handler {
    final SticonPackageItemView view;

    PackageItemHandler(SticonPackageItemView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.setImages(msg.arg1, msg.arg2, (Pair) msg.obj);
        }
    }
}
