package jp.quatenex.line.barato.activity.channel;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the overlay has slid in, its loading view shows until the page is ready.
 */
final class ShowAnimationListener implements Animation.AnimationListener
{

    final ChannelBrowserOverlay overlay;
    final boolean visible;

    ShowAnimationListener(ChannelBrowserOverlay overlay, boolean visible)
    {
        this.overlay = overlay;
        this.visible = visible;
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
        if (visible)
        {
            overlay.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
