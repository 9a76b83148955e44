package unnamed;

import android.graphics.Bitmap;

/**
 * Told how a sticker content load ended: the decoded bitmap, a failure, or a cancellation.
 */
public abstract class ContentCallback {
    public abstract void onBitmapLoaded(Bitmap bitmap);

    public abstract void onFailed();

    public abstract void onCancelled();
}
