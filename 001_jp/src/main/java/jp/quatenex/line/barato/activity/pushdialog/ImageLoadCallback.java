package jp.quatenex.line.barato.activity.pushdialog;

import android.view.View;

import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * Load callback for the sticker on the current push dialog page: the progress bar shows while the
 * sticker loads and goes once it has loaded or failed; a loaded sticker plays its animation,
 * keyed by the sticker's option.
 */
final class ImageLoadCallback implements LoadCallback {
    final PushDialogContentMediator mediator;
    private final StickerView stickerView;
    private final View progressBar;
    private final String stickerParam;

    ImageLoadCallback(PushDialogContentMediator mediator, StickerView stickerView, View progressBar, String stickerParam) {
        this.mediator = mediator;
        this.stickerView = stickerView;
        this.progressBar = progressBar;
        this.stickerParam = stickerParam;
    }

    @Override
    public final void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
        hideProgress();
        stickerView.play(stickerParam, null);
    }

    @Override
    public final void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
        hideProgress();
    }

    @Override
    public final void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception) {
        hideProgress();
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
