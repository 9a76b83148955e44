/*
 * Animation listener put on the thumbnail's fade-out. When the animation ends, it sets the
 * thumbnail to GONE so it stops covering the photo. Start and repeat events are ignored.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.view.animation.Animation;
import android.view.View;

final class HideOnAnimationEndListener
    implements android.view.animation.Animation.AnimationListener
{
    final PhotoPageView pageView;

    HideOnAnimationEndListener(PhotoPageView photopageview)
    {
        pageView = photopageview;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        pageView.thumbnailView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}
