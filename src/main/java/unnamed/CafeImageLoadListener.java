package unnamed;

import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * When a cafe image could not be had at its full size, the view shows the same image through the
 * loaders' smaller post-image loader instead.
 */
final class CafeImageLoadListener implements LoadCallback {
    private final CafeImageLoaders loaders;
    private final ImageView imageView;

    CafeImageLoadListener(CafeImageLoaders loaders, ImageView imageView) {
        this.loaders = loaders;
        this.imageView = imageView;
    }

    @Override
    public void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
    }

    @Override
    public void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception) {
        if (!loaders.secondaryLoader.isReleased()) {
            imageView.setImageDrawable(loaders.secondaryLoader.load(imageView.getContext(), ImageLoader.getKey(drawable), (LoadCallback) null));
        }
    }
}
