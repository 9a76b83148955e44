package jp.quatenex.line.barato.activity.pushdialog;

import android.view.View;

import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.ImageLoadListener;

/**
 * Follows the load of the current push message's sticker: the progress bar shows while it loads
 * and goes once the load ends. A loaded sticker plays its animation and sound, as its option
 * code ("A", "S", "AS") tells, unless the pages are being scrolled.
 */
final class ImageLoadCallback extends ImageLoadListener {
    final PushDialogContentMediator mediator;
    final View progressBar;
    final String stickerOption;

    ImageLoadCallback(PushDialogContentMediator mediator, StickerView stickerView, View progressBar, String stickerOption) {
        super(stickerView, stickerOption);
        this.mediator = mediator;
        this.progressBar = progressBar;
        this.stickerOption = stickerOption;
    }

    @Override
    public final void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
        progressBar.setVisibility(View.GONE);
        if (!mediator.scrolling) {
            StickerView stickerView = (StickerView) imageView;
            stickerView.setStickerInfo(null, StickerType.fromCode(stickerOption));
            stickerView.play(stickerView, null);
        }
    }

    @Override
    public final void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception) {
        progressBar.setVisibility(View.GONE);
    }
}
