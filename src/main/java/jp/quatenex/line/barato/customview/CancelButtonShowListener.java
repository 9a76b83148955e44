package jp.quatenex.line.barato.customview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Follows the cancel button's slide-in: it is visible from the start, and the finished animation
 * is forgotten.
 */
final class CancelButtonShowListener implements Animation.AnimationListener {
    final CancelButtonForSearchBar button;

    CancelButtonShowListener(CancelButtonForSearchBar button) {
        this.button = button;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (button.showAnimation == animation) {
            button.showAnimation = null;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
