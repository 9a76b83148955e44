package jp.quatenex.line.barato.customview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Puts the loaded package list on the strip on the main thread. Message 1: obj is the package list,
 * arg1 is 1 when recent sticons exist, so that the history tab is opened instead of the first
 * package.
 */
final class ScrollHandler extends Handler {
    final SticonPackagesHorizontalScrollView view;

    ScrollHandler(SticonPackagesHorizontalScrollView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.setPackages((List) msg.obj, msg.arg1 == 1);
        }
    }
}
