package jp.quatenex.toybox.drawablefactory;

/**
 * Follows one drawable load of an ImageLoader: prepared, then loaded (maybe from the cache),
 * cancelled or failed.
 */
public interface LoadCallback {
    void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable);

    void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache);

    void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable);

    void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception);
}
