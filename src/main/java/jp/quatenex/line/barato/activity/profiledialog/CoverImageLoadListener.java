/*
 * Handles image-load events for the cover picture. A successful load gets a fade-in animation on
 * the loaded drawable, and the prepared, cancelled and failed events do nothing.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

final class CoverImageLoadListener implements LoadCallback {
    final ProfileDialog dialog;

    CoverImageLoadListener(ProfileDialog dialog)
    {
        super();
        this.dialog = dialog;
    }


    @Override
    public final void onLoadCancelled(ImageLoader target, ManagedDrawable result)
    {
    }

    @Override
    public final void onLoadSuccess(ImageLoader target, ManagedDrawable result, boolean fromCache)
    {
        // The fade is applied only while the cover view is VISIBLE; otherwise the drawable appears
        // without animation.
        if ((this.dialog.contentView.cover.getVisibility() == View.VISIBLE)) {
            // Fades from 20% to full opacity over 400 ms. Fill-before shows the starting alpha
            // until the animation runs, and fill-after keeps the final alpha after it ends.
            Animation pageAnim = new AlphaAnimation(0.2F, 1.0F);
            pageAnim.setDuration(400L);
            pageAnim.setFillBefore(true);
            pageAnim.setFillAfter(true);
            pageAnim.setInterpolator(new DecelerateInterpolator(0.8F));
            result.setAnimation(pageAnim);
        }
    }

    @Override
    public final void onLoadPrepared(ImageLoader target, ManagedDrawable result)
    {
    }

    @Override
    public final void onLoadFailed(ImageLoader target, ManagedDrawable result, Exception exception)
    {
    }
}
