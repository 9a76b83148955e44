package jp.quatenex.line.barato.customview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import unnamed.StickerManager;

/**
 * Applies load results on the main thread, and only while the view still shows what was loaded.
 * MSG_HISTORY_LOADED: obj is the list of recent sticons. MSG_PACKAGE_LOADED: arg1 is the package
 * id, arg2 1 when its download succeeded.
 */
final class SelectionHandler extends Handler {
    static final int MSG_HISTORY_LOADED = 1;
    static final int MSG_PACKAGE_LOADED = 2;

    final SticonSelectionView view;

    SelectionHandler(SticonSelectionView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_HISTORY_LOADED:
                if (view.currentType == StickonType.STICON_HISTORY) {
                    view.adapter.setItems((List) msg.obj);
                }
                return;
            case MSG_PACKAGE_LOADED:
                if (view.currentType != StickonType.STICON_PACKAGE || view.currentPackageId != msg.arg1) {
                    return;
                }
                // A downloaded package lists its sticons; a failed download offers the button
                // that starts it again.
                if (msg.arg2 == 1) {
                    view.showHistoryView();
                    StickerManager.getInstance().loadAvailableStickons(msg.arg1).addWeakCompletionListener(view.downloadCallback);
                } else {
                    view.showStickerView(msg.arg1);
                }
                return;
            default:
                return;
        }
    }
}
