/*
 * Receives load results for the package's main image on the detail screen. On success it sizes the
 * image view to the drawable's aspect ratio and routes scroll view touches to the activity's
 * gesture detector, so taps on the image grid can be handled. It then marks the image loaded. A
 * null drawable, a failure or a cancel shows the image error instead. Failure, cancel and a
 * success while the activity is still running all hide the progress indicator.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import unnamed.DisplayUtils;

final class DetailImageListener implements jp.quatenex.toybox.drawablefactory.LoadCallback
{
    final ShopStickerDetailActivity activity;

    DetailImageListener(ShopStickerDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public final void onLoadPrepared(jp.quatenex.toybox.drawablefactory.ImageLoader source, jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadSuccess(jp.quatenex.toybox.drawablefactory.ImageLoader source, jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable,
            boolean fromCache)
    {

        // Results that arrive after the activity has started finishing are ignored, so no view of
        // a closing screen is touched.
        if (!activity.isFinishing())
        {
            if (drawable != null)
            {
                // The view is hidden while its height is changed and made visible again
                // afterwards.
                activity.packageImageView.setVisibility(View.INVISIBLE);
                int actualWidth = drawable.getIntrinsicWidth();
                int actualHeight = drawable.getIntrinsicHeight();

                int reqWidth = activity.packageImageView.getWidth();
                // Before layout the view width can still be 0; in that case the screen width minus
                // 40dp is used as the expected width.
                if (reqWidth <= 0)
                    reqWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40f);

                // Height keeps the drawable's aspect ratio. For example, a 400x300 drawable in a
                // 1000px-wide view gives 1000*300/400 = 750px. Multiplying before dividing keeps
                // integer precision.
                int reqHeight = reqWidth * actualHeight / actualWidth;
                activity.packageImageView.getLayoutParams().height = reqHeight;

                activity.packageImageView.setVisibility(View.VISIBLE);

                activity.scrollView.setOnTouchListener(new ForwardTouchListener(this));

                activity.packageImageLoaded = true;
            }
            else
            {
                activity.showPackageImageError();
            }

            activity.packageImageProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoadFailed(jp.quatenex.toybox.drawablefactory.ImageLoader source, jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable,
            Exception exception)
    {
        activity.showPackageImageError();
        activity.packageImageProgress.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadCancelled(jp.quatenex.toybox.drawablefactory.ImageLoader source, jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable)
    {
        activity.showPackageImageError();
        activity.packageImageProgress.setVisibility(View.GONE);
    }

}
