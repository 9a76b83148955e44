package jp.quatenex.line.barato.activity.search;

import jp.quatenex.line.barato.common.view.TintImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * Follows the image load of a tintable row icon; the row tints the icon only once it is loaded,
 * since a placeholder takes no tint.
 */
public final class TintImageBinder implements LoadCallback {

    private final TintImageView view;
    private volatile boolean loaded;

    public TintImageBinder(TintImageView view) {
        this.view = view;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    @Override
    public final void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
        loaded = false;
    }

    @Override
    public final void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
        loaded = true;
        view.invalidate();
    }

    @Override
    public final void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
        loaded = false;
    }

    @Override
    public final void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception) {
        loaded = false;
    }
}
