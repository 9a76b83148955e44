package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.view.animation.Animation;

/** Hides the video controls and their overlay once they have faded out. */
final class ControlsFadeListener implements Animation.AnimationListener {

    final VideoOverlay owner;
    final View controls;
    final View overlay;

    ControlsFadeListener(VideoOverlay owner, View controls, View overlay) {
        this.owner = owner;
        this.controls = controls;
        this.overlay = overlay;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (controls != null) {
            controls.setVisibility(View.GONE);
        }
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }
}
