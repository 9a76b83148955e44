/*
 * Produces a sticker bitmap for a listener, taking it from the bitmap cache when present and
 * otherwise running a content request whose callback delivers the result later.
 */
package unnamed;

import android.graphics.Bitmap;

import jp.quatenex.line.barato.common.access.StickerInfo;

final class StickerBitmapLoader implements Runnable
{
    private final StickerInfo sticker;
    private final jp.quatenex.line.barato.common.access.StickerBitmapCallback listener;

    StickerBitmapLoader(final StickerInfo sticker, final jp.quatenex.line.barato.common.access.StickerBitmapCallback listener)
    {
        this.sticker = sticker;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // The cache key combines package id, version and sticker id, so a different version of the
        // same sticker misses the cache.
        final Bitmap bitmap = BitmapCacheManager.getInstance().get(BitmapCacheKey.forSticker(this.sticker.getPackageId(), this.sticker.getVersion(), this.sticker.getStickerId()));
        if (bitmap != null)
            this.deliverBitmap(bitmap);
        else
        {
            final StickerContentRequest create = StickerContentRequest.create(this.sticker.getPackageId(), this.sticker.getVersion(), this.sticker.getStickerId());
            final TaskExecutor instance = TaskExecutor.getInstance();
            final StickerBitmapCallback contentCallback = new StickerBitmapCallback(this);
            instance.execute(create, contentCallback);
        }
    }

    final void deliverBitmap(final Bitmap bitmap)
    {
        // A null listener drops the result. A null bitmap tells the listener that the load failed
        // or was cancelled.
        if (this.listener != null)
            this.listener.onStickerBitmapLoaded(this.sticker, bitmap);
    }
}
