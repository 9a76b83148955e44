/*
 * Drawable loader that lets an ImageRequest key value build or decode its own image, and falls
 * back to the parent loader for any other key value. Both loading paths treat a
 * NotAvailableExternalStorageException the same way. If the request caches, its file is reported
 * to DownloadFileTracker as failed. The low-storage notifier is then armed and the exception
 * rethrown. The package-level helpers call the parent's implementations directly and skip the
 * ImageRequest dispatch.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import jp.quatenex.line.barato.activity.helper.LowStorageNotifier;

public final class ImageLoaderWrapper extends StorageDrawableLoader {

    /**
     * Manager passed to each ImageRequest; its task runner also goes to the parent constructor.
     */
    private final ImageManager owner;

    public ImageLoaderWrapper(ImageManager factory) {
        super(factory.getTaskRunner());
        this.owner = factory;
    }

    @Override
    public final ImageSize loadDrawableAsync(Context context, String key, Object keyValue, jp.quatenex.toybox.drawablefactory.DecodeOptions imageTarget)
            throws NotAvailableExternalStorageException {
        try {
            if (keyValue != null && keyValue instanceof ImageRequest) {
                ImageRequest imageRequest = (ImageRequest) keyValue;
                return imageRequest.createLoader(context, owner, key, imageTarget);
            }
            // Non-request keys, including a null keyValue, go to the parent loader.
            return loadDefaultImage(context, key, keyValue, imageTarget);
        } catch (NotAvailableExternalStorageException e) {
            // file stays null unless the request is an ImageRequest that caches, so
            // DownloadFileTracker may receive null.
            File file = null;
            if (keyValue != null && keyValue instanceof ImageRequest) {
                ImageRequest imageRequest = (ImageRequest) keyValue;
                if (imageRequest.shouldCache()) {
                    file = imageRequest.getFile();
                }
            }
            DownloadFileTracker.onFailed(file);
            LowStorageNotifier.arm();
            // The same exception is rethrown, so the caller still sees the storage failure.
            throw e;
        }
    }

    @Override
    public final jp.quatenex.toybox.drawablefactory.BitmapWrapper decodeAsync(Context context, String key, Object keyValue,
            jp.quatenex.toybox.drawablefactory.DecodeOptions imageTarget)
            throws NotAvailableExternalStorageException, CancelledException2 {
        try {
            if (keyValue != null && keyValue instanceof ImageRequest) {
                return ((ImageRequest) keyValue).loadImage(context, owner, key, imageTarget);
            }
            return loadDefaultDrawable(context, key, keyValue, imageTarget);
        } catch (NotAvailableExternalStorageException e) {
            File file = null;
            if (keyValue != null && keyValue instanceof ImageRequest) {
                ImageRequest imageRequest = (ImageRequest) keyValue;
                if (imageRequest.shouldCache()) {
                    file = imageRequest.getFile();
                }
            }
            DownloadFileTracker.onFailed(file);
            LowStorageNotifier.arm();
            throw e;
        }
    }

    @Override
    public final void prefetch(Context context, String key, Object keyValue) {
        // ImageRequest values are handled through evictFromCache instead of the parent's prefetch.
        if (keyValue != null && keyValue instanceof ImageRequest) {
            ((ImageRequest) keyValue).evictFromCache(context, owner, key, keyValue);
        } else {
            super.prefetch(context, key, keyValue);
        }
    }

    /**
     * Uses super rather than this, because the override sends non-request keys back here and would
     * loop.
     */
    final ImageSize loadDefaultImage(Context context, String key, Object keyValue,
            jp.quatenex.toybox.drawablefactory.DecodeOptions imageTarget)
            throws NotAvailableExternalStorageException {
        return super.loadDrawableAsync(context, key, keyValue, imageTarget);
    }

    /**
     * Decoding counterpart of loadDefaultImage: super skips the override's dispatch and its
     * storage-failure handling.
     */
    final jp.quatenex.toybox.drawablefactory.BitmapWrapper loadDefaultDrawable(Context context, String key, Object keyValue,
            jp.quatenex.toybox.drawablefactory.DecodeOptions imageTarget)
            throws NotAvailableExternalStorageException, CancelledException2 {
        return super.decodeAsync(context, key, keyValue, imageTarget);
    }

    /**
     * Runs the parent's prefetch even for ImageRequest values.
     */
    final void loadDefaultInto(Context context, String key, Object keyValue) {
        super.prefetch(context, key, keyValue);
    }
}
