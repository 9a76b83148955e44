package jp.quatenex.line.barato.activity.imageviewer;

import android.view.View;
import android.view.animation.Animation;

/**
 * Fade-out listener: the controls leave the screen when the fade has ended.
 */
final class HideAnimationListener implements Animation.AnimationListener
{

    final ImageViewerActivity activity;

    HideAnimationListener(ImageViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        activity.controlsView.setVisibility(View.GONE);
    }
}
