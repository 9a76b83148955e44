package jp.quatenex.line.barato.activity.chathistory;

import android.view.animation.Animation;

/** Ends the attach menu's slide: after sliding out it is taken off the screen. */
final class MenuAnimationListener implements Animation.AnimationListener {

    final ChatAttachMenu menu;
    final boolean show;

    MenuAnimationListener(ChatAttachMenu menu, boolean show) {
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
            menu.view.setVisibility(android.view.View.GONE);
        }
    }
}
