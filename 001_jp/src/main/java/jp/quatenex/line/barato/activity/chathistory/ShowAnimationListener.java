package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.view.animation.Animation;

/**
 * The contact list is made visible as its slide-in starts, so the animation can be seen.
 */
final class ShowAnimationListener implements Animation.AnimationListener
{

    final ChatHistoryContactListView view;

    ShowAnimationListener(ChatHistoryContactListView view)
    {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
    }
}
