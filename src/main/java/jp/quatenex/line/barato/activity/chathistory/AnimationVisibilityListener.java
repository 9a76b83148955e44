/*
 * Drives the menu panel's visibility around an animation: a showing animation makes the panel
 * visible when it starts, and a hiding one sets it to GONE only when it ends, so the panel stays
 * on screen while either animation runs.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.animation.Animation;
import android.view.View;

final class AnimationVisibilityListener
    implements Animation.AnimationListener
{

    AnimationVisibilityListener(ChatHistoryMenu menu, boolean flag)
    {
        owner = menu;
        visible = flag;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        if(!visible)
            owner.panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        if(visible)
            owner.panel.setVisibility(View.VISIBLE);
    }

    final ChatHistoryMenu owner;
    final boolean visible;
}
