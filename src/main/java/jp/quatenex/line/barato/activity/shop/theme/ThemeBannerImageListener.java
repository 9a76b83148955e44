/*
 * Load callback for a banner image that resizes the banner's parent view once the image has
 * loaded, so the banner keeps the image's aspect ratio at full screen width. Only the success
 * callback does any work; the prepared, cancelled and failed callbacks do nothing.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.LoadCallback;

final class ThemeBannerImageListener implements LoadCallback
{

    ThemeBannerImageListener(ThemeLoadResultRunnable parent, DImageView bannerImageView)
    {
        super();
        this.parent = parent;
        this.imageView = bannerImageView;
    }

    final ThemeLoadResultRunnable parent;
    
    final DImageView imageView;

    @Override
    public final void onLoadPrepared(ImageLoader drawableRequest, ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadSuccess(ImageLoader drawableRequest, ManagedDrawable drawable, boolean decodeSuccess)
    {
        final View parentView = (View) imageView.getParent();
        
        // The display width in pixels is used here, not the parent's measured width.
        final int parentWidth = parent.owner.activity.getResources().getDisplayMetrics().widthPixels;

        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();
        // The scale maps the image's intrinsic width onto the display width. For example, a
        // 720x200 image on a 1080-pixel display gives a scale of 1.5 and a parent height of 300.
        float scale = (float) parentWidth / (float) drawableWidth;
        
        // The height is written into the parent's existing layout params in place.
        parentView.getLayoutParams().height = (int) (drawableHeight * scale);
    }

    @Override
    public final void onLoadCancelled(ImageLoader drawableRequest, ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadFailed(ImageLoader drawableRequest, ManagedDrawable drawable, Exception e)
    {
    }

    
}
