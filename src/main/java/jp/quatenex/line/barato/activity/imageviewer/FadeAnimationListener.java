/*
 * Listener attached to the fade-in animation in onCreate. It makes the controls view visible as
 * soon as the fade starts, whatever visibility it had. End and repeat events need no action.
 */
package jp.quatenex.line.barato.activity.imageviewer;

import android.view.View;
import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener
{
    final ImageViewerActivity activity;

    FadeAnimationListener(ImageViewerActivity imageViewerActivity)
    {
        activity = imageViewerActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // do nothing
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
        // do nothing
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        activity.controlsView.setVisibility(View.VISIBLE);
    }
}
