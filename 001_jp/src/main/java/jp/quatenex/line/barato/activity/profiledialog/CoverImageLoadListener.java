package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableResult;
import jp.quatenex.toybox.drawablefactory.DrawableTarget;

/**
 * Fades the cover in when its image finishes loading. The other callbacks are empty.
 */
final class CoverImageLoadListener implements DrawableLoadListener {
    final ProfileDialog dialog;

    CoverImageLoadListener(ProfileDialog dialog)
    {
        super();
        this.dialog = dialog;
    }


    @Override
    public final void onLoadCancelled(DrawableTarget target, DrawableResult result)
    {
    }

    @Override
    public final void onLoadCompleted(DrawableTarget target, DrawableResult result, boolean fromCache)
    {
        // The fade is added only while the cover is visible.
        if ((this.dialog.contentView.cover.getVisibility() == View.VISIBLE)) {
            // Alpha goes from 0.2 to 1.0 over 400 ms. Fill before and after hold the start and end
            // alpha outside the run.
            Animation pageAnim = new AlphaAnimation(0.2F, 1.0F);
            pageAnim.setDuration(400L);
            pageAnim.setFillBefore(true);
            pageAnim.setFillAfter(true);
            pageAnim.setInterpolator(new DecelerateInterpolator(0.8F));
            result.setAnimation(pageAnim);
        }
    }

    @Override
    public final void onLoadStarted(DrawableTarget target, DrawableResult result)
    {
    }

    @Override
    public final void onLoadFailed(DrawableTarget target, DrawableResult result, Exception exception)
    {
    }
}
