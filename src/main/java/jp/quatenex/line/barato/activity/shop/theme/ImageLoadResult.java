package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/** Moves a theme preview to the state its image load ends in. */
final class ImageLoadResult implements LoadCallback {
    final ShopThemePreviewFragment fragment;

    ImageLoadResult(ShopThemePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
        fragment.setState(PreviewLoadState.LOADING);
    }

    @Override
    public final void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
        fragment.setState(PreviewLoadState.COMPLETE);
    }

    @Override
    public final void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception e) {
        fragment.setState(PreviewLoadState.FAIL);
    }

    @Override
    public final void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
        fragment.setState(PreviewLoadState.FAIL);
    }
}
