/*
 * Finishes a VideoOverlay hide animation; only the end callback acts. It removes hideView from
 * layout, calls scheduleHide(false) and then updateControls(true) on the owner, and resets
 * backgroundView to a fixed drawable.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final View hideView;
    final View backgroundView;
    final VideoOverlay owner;

    HideAnimationListener(VideoOverlay owner, View hideView, View backgroundView) {
        this.owner = owner;
        this.hideView = hideView;
        this.backgroundView = backgroundView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        hideView.setVisibility(View.GONE);
        owner.scheduleHide(false);
        owner.updateControls(true);
        // backgroundView may be null, in which case only the view and the owner state change.
        if (backgroundView != null) {
            backgroundView.setBackgroundResource(2130839014);
        }
    }
}
