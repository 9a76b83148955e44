/*
 * Reacts to the thumbnail image load for the sticker detail page. A successful load marks the
 * thumbnail as loaded, plays its sound and lays the view out again. For packages with a sound, it
 * also makes the thumbnail clickable. Cancelled and failed loads both go to the activity's failure
 * handler.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import jp.quatenex.line.barato.activity.shop.DetailState;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

final class StickerImageLoadListener
    implements LoadCallback
{

    StickerImageLoadListener(ShopStickerDetailActivity shopstickerdetailactivity)
    {
        activity = shopstickerdetailactivity;
    }

    @Override
    public final void onLoadSuccess(ImageLoader target, ManagedDrawable image, boolean cached)
    {
        // A result that arrives after the activity began finishing, or that has no image, is
        // ignored, so no view of a closing page is touched.
        if(!activity.isFinishing() && image != null)
        {
            activity.thumbnailLoaded = true;
            // On the present-confirm page the loaded hook is skipped, but the flag above is still
            // set.
            if(activity.detailState != DetailState.PRESENT_CONFIRM)
                activity.onThumbnailLoaded();
            activity.thumbnailView.play("thumbnail_sound", null);
            // The picture came after its view was measured, on a present's page too: measured again at its size.
            activity.thumbnailView.requestLayout();
            // A click listener is attached only when a sound type is set and is not NONE, so
            // packages without sound stay unclickable.
            if(activity.stickerPackage != null && activity.stickerPackage.getSoundType() != null && activity.stickerPackage.getSoundType() != StickerType.NONE)
                activity.thumbnailView.setOnClickListener(new ThumbnailClickListener(this));
        }
    }

    @Override
    public final void onLoadCancelled(ImageLoader target, ManagedDrawable image)
    {
        activity.onThumbnailLoadFailed();
    }

    @Override
    public final void onLoadFailed(ImageLoader target, ManagedDrawable image, Exception exception)
    {
        activity.onThumbnailLoadFailed();
    }

    @Override
    public final void onLoadPrepared(ImageLoader target, ManagedDrawable image)
    {
    }

    final ShopStickerDetailActivity activity;
}
