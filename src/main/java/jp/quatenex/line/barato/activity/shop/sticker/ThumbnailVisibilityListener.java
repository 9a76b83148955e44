/*
 * Replays the thumbnail's sound animation when scrolling brings the thumbnail back into view.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.graphics.Rect;

import android.view.ViewTreeObserver.OnScrollChangedListener;

final class ThumbnailVisibilityListener implements OnScrollChangedListener
{
    private Rect visibleRect;
    private boolean wasVisible;
    final ShopStickerDetailActivity activity;

    ThumbnailVisibilityListener(ShopStickerDetailActivity shopstickerdetailactivity)
    {
        activity = shopstickerdetailactivity;

        visibleRect = new Rect();
        // Because this starts as visible, the first scroll callback plays nothing if the thumbnail
        // is already on screen.
        wasVisible = true;
    }

    @Override
    public final void onScrollChanged()
    {
        boolean frame = activity.thumbnailView.getGlobalVisibleRect(visibleRect);
        // The animation plays only on a change from hidden to visible, and not while an animation
        // is already running.
        if (!wasVisible && frame && !activity.thumbnailView.isAnimating())
        {
            activity.thumbnailView.play("thumbnail_sound", null);
        }
        wasVisible = frame;
    }

}
