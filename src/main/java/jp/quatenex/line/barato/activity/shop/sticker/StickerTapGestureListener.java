/*
 * Turns taps on the package image into a preview of the tapped sticker. The image is treated as a
 * grid four stickers wide. The tap becomes a row, column and cell centre for showStickerPreview.
 * Taps outside the grid, a missing package detail or a scroll hide the preview.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class StickerTapGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final ShopStickerDetailActivity activity;

    StickerTapGestureListener(ShopStickerDetailActivity shopstickerdetailactivity)
    {
        activity = shopstickerdetailactivity;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionevent)
    {
        int scrollY = activity.scrollView.getScrollY();
        Rect rect = new Rect();
        activity.packageImageView.getHitRect(rect);
        // Adding the hit-rect left and top of the image, its container and the content layout
        // gives the image's offset inside the scrolled content.
        int imageLeft = 0 + rect.left;
        int imageTop = 0 + rect.top;

        activity.packageImageContainer.getHitRect(rect);
        int containerLeft = imageLeft + rect.left;
        int containerTop = imageTop + rect.top;

        activity.contentLayout.getHitRect(rect);
        int offsetX = containerLeft + rect.left;
        int offsetY = containerTop + rect.top;

        int width = activity.packageImageView.getWidth();
        int height = activity.packageImageView.getHeight();
        float cellWidth = (float) width / 4F;

        if (activity.packageDetail != null)
        {
            // The row count is the sticker count divided by 4, rounded up so a partial row counts.
            float cellHeight = (float) height / (float) ((activity.packageDetail.stickers.size() + 3) / 4);
            float x = motionevent.getX() - (float) offsetX;
            // Adding the scroll offset turns the tap's y into a position in the scrolled content.
            float y = (float) scrollY + (motionevent.getY() - (float) offsetY);
            // For example, 10 stickers in a 400x600 image give 3 rows of 100x200 cells. A tap at x
            // 250, y 350 then gives column 2, row 1, index 6 and centre (250, 300).
            int column = (int) (x / cellWidth);
            int row = (int) (y / cellHeight);
            // Rows past the last sticker are not checked here; in that case showStickerPreview
            // returns false, which also hides the preview.
            if (x < 0.0F || y < 0.0F || column < 0 || row < 0 || column >= 4)
                activity.hideStickerPreview();
            else if (!activity.showStickerPreview(row * 4 + column, (float) column * cellWidth + cellWidth / 2.0F,
                    (float) row * cellHeight + cellHeight / 2.0F))
                activity.hideStickerPreview();
        }
        else
        {
            activity.hideStickerPreview();
        }
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f,
            float f1)
    {
        activity.hideStickerPreview();
        return super.onScroll(motionevent, motionevent1, f, f1);
    }

}
