/*
 * Forwards a sticker content result to its loader: a loaded bitmap is delivered as is, while
 * failure and cancellation both deliver null.
 */
package unnamed;

import android.graphics.Bitmap;

final class StickerBitmapCallback extends ContentCallback
{
    final StickerBitmapLoader loader;

    StickerBitmapCallback(final StickerBitmapLoader stickerBitmapLoader)
    {
        this.loader = stickerBitmapLoader;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap)
    {
        this.loader.deliverBitmap(bitmap);
    }

    @Override
    public final void onFailed()
    {
        this.loader.deliverBitmap(null);
    }

    @Override
    public final void onCancelled()
    {
        this.loader.deliverBitmap(null);
    }
}
