/*
 * Fades an image from opaque to transparent over 330 ms along an accelerating curve; the end
 * callback clears the view's animation.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

final class FadeOutAnimation extends AlphaAnimation
    implements Animation.AnimationListener
{
    private final ImageView animatedView;

    public FadeOutAnimation(ImageView view) {
        super(1.0F, 0.0F);
        // Fill-after keeps the view transparent once the fade ends instead of snapping back to
        // opaque.
        super.setFillAfter(true);
        setDuration(330L);
        setInterpolator(new AccelerateInterpolator(0.8F));
        animatedView = view;
    }

    public final void onAnimationEnd(Animation animation) {
        animatedView.clearAnimation();
    }

    public final void onAnimationRepeat(Animation animation) {}

    public final void onAnimationStart(Animation animation) {}
}
