package jp.quatenex.line.barato.activity.channel;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the overlay has slid out, its container leaves the layout.
 */
final class HideAnimationListener implements Animation.AnimationListener
{

    final ChannelBrowserOverlay overlay;
    final boolean visible;

    HideAnimationListener(ChannelBrowserOverlay overlay, boolean visible)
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
        if (!visible)
        {
            overlay.container.setVisibility(View.GONE);
        }
    }
}
