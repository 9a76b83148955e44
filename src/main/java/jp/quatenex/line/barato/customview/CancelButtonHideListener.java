package jp.quatenex.line.barato.customview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Follows the cancel button's slide-out: once it has left, the button is gone and the animation
 * is forgotten.
 */
final class CancelButtonHideListener implements Animation.AnimationListener {
    final CancelButtonForSearchBar button;

    CancelButtonHideListener(CancelButtonForSearchBar button) {
        this.button = button;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (button.hideAnimation == animation) {
            button.setVisibility(View.GONE);
            button.hideAnimation = null;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
