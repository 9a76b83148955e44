package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the overlay's fade: after fading out it is taken off the screen.
 */
final class AlphaAnimationListener implements Animation.AnimationListener {

    final ChatHistoryMenu menu;
    final boolean show;

    AlphaAnimationListener(ChatHistoryMenu menu, boolean show) {
        this.menu = menu;
        this.show = show;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (!show) {
            menu.overlay.setVisibility(View.GONE);
        }
    }
}
