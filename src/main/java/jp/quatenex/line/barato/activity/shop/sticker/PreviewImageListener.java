/*
 * Handles the load of a sticker preview image on the detail screen. On success it centres the
 * preview box on the given point and shifts the box so it stays inside the preview container. It
 * then places the view there with margins, hides the spinner and starts the sticker, and
 * PreviewLoadCallback hides the preview when the animation ends. For NONE and SOUND_TYPE packages,
 * a hide is also scheduled after a fixed delay. Cancel and failure hide the preview at once.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.common.access.StickerType;

import jp.quatenex.line.barato.common.access.StickerInfo;

final class PreviewImageListener implements jp.quatenex.toybox.drawablefactory.LoadCallback
{
    final ShopStickerDetailActivity activity;
    final ImageView imageView;
    /**
     * Point the preview box is centred on before it is clamped to the container.
     */
    private final int centerX;
    private final int centerY;
    private final StickerInfo sticker;

    public PreviewImageListener(ShopStickerDetailActivity shopstickerdetailactivity,
            ImageView imageview, StickerInfo stickerinfo, int i, int j)
    {
        activity = shopstickerdetailactivity;
        imageView = imageview;

        centerX = i;
        centerY = j;
        sticker = stickerinfo;
    }

    @Override
    public final void onLoadPrepared(jp.quatenex.toybox.drawablefactory.ImageLoader source, jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadSuccess(jp.quatenex.toybox.drawablefactory.ImageLoader source, jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable,
            boolean flag)
    {

        // Nothing is laid out if the activity is already closing.
        if (!activity.isClosing())
        {
            int width = imageView.getLayoutParams().width;
            int height = imageView.getLayoutParams().height;

            // The box is the view's layout width and height centred on the point. For example,
            // centre (30, 200) with a 120x120 view gives left -30, top 140, right 90, bottom 260.
            int left = centerX - width / 2;
            int top = centerY - height / 2;
            int right = centerX + width / 2;
            int bottom = centerY + height / 2;
            Rect rect = new Rect(left, top, right, bottom);

            int containerWidth = activity.previewContainer.getWidth();
            int containerBottom = activity.previewContainer.getBottom();

            // Each edge is pushed back inside the container. In the example above, left -30 shifts
            // the box right by 30, to 0..120. Right is checked after left, so a box wider than the
            // container ends up aligned to the right edge.
            if (rect.left < 0)
                rect.offset(Math.abs(rect.left), 0);

            if (rect.right > containerWidth)
                rect.offset(containerWidth - rect.right, 0);

            if (rect.top < 0)
                rect.offset(0, Math.abs(rect.top));

            // Vertically the limit is containerBottom, which is the container's bottom edge in its
            // parent, not its height.
            if (rect.bottom > containerBottom)
                rect.offset(0, containerBottom - rect.bottom);
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) activity.previewStickerView
                    .getLayoutParams();
            if (layoutparams != null)
            {
                // Only the box's left and top are applied, as margins.
                layoutparams.setMargins(rect.left, rect.top, 0, 0);
                activity.previewStickerView.setLayoutParams(layoutparams);
            }
            activity.previewProgress.setVisibility(View.GONE);
            // The sticker id is passed to play as a string.
            activity.previewStickerView.play((new StringBuilder()).append(sticker.getStickerId()).toString(),
                    new PreviewLoadCallback(this));

            StickerType flags = null;
            if (activity.packageInfo != null)
            {
                flags = activity.packageInfo.getFlags();
            }
            if (flags != null)
            {
                // Other flag values post no delayed hide, so the preview is hidden only when the
                // animation ends or when another hide call is made.
                if (flags == StickerType.NONE)
                {
                    activity.previewHandler.postDelayed(activity.hidePreviewRunnable, 2000L);
                }
                else if (flags == StickerType.SOUND_TYPE)
                {
                    activity.previewHandler.postDelayed(activity.hidePreviewRunnable, 3500L);
                }
            }
        }
    }

    @Override
    public final void onLoadCancelled(jp.quatenex.toybox.drawablefactory.ImageLoader source, jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable)
    {
        activity.hideStickerPreview();
    }

    @Override
    public final void onLoadFailed(jp.quatenex.toybox.drawablefactory.ImageLoader source, jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable,
            Exception exception)
    {
        activity.hideStickerPreview();

    }

}
