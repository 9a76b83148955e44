/*
 * Shows and removes a floating banner that announces new timeline posts. A broadcast receiver,
 * registered in reloadTimeline and unregistered in pause, calls show when the new-post update
 * action arrives; TimelineController and PostLoadFinishTask also call show directly. show inflates
 * a banner into the container only while none exists, and hide removes it and clears the field, so
 * at most one banner is on screen. The pull-to-refresh listener fades it through setBannerAlpha.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.app.Activity;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.view.AlphaLinearLayout;

import unnamed.BroadcastHelper;
import unnamed.TimelineStatusBo;

public final class NewPostBanner
{

    /**
     * Length in milliseconds of both the slide-in and the fade-in animation.
     */
    private static long animationDuration = 500L;
    /**
     * Null whenever no banner is on screen; show and hide use it as the shown flag.
     */
    private AlphaLinearLayout bannerView;
    final TimelineController controller;
    private final NewPostReceiver receiver;
    private ViewGroup container;

    public NewPostBanner(TimelineController timelineController, ViewGroup viewGroup)
    {
        controller = timelineController;
        receiver = new NewPostReceiver(this);
        container = viewGroup;
    }

    /**
     * Only the new-post icon update action is listened for; the registration lasts until
     * unregisterReceiver in pause.
     */
    public final void registerReceiver()
    {
        IntentFilter intentFilter = new IntentFilter("jp.quatenex.line.barato.common.UPDATE_NEWPOST_ICON_OF_TIMELINE");
        BroadcastHelper.registerReceiver(controller.activity, receiver, intentFilter);
    }

    public final void unregisterReceiver()
    {
        BroadcastHelper.unregisterReceiver(controller.activity, receiver);
    }

    public final void show(Activity activity, boolean flag, android.view.View.OnClickListener onclicklistener)
    {
        // With no pending timeline flag the banner is removed rather than shown. Otherwise one is
        // added only if none exists, the timeline has loaded once, and neither the retry view nor
        // the info view is up.
        if(!TimelineStatusBo.hasPendingTimelineFlag())
            hide();
        else
        if(bannerView == null && controller.loadedOnce && (!controller.extraInfoView.isFailRetryShown()) && (!controller.extraInfoView.isInfoShown()))
        {
            bannerView = (AlphaLinearLayout)LayoutInflater.from(activity).inflate(0x7f0302a3, null);
            bannerView.setOnClickListener(onclicklistener);
            // -2 is WRAP_CONTENT for both sides, and gravity 1 is Gravity.CENTER_HORIZONTAL.
            android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(-2, -2, 1);
            container.addView(bannerView, layoutparams);
            ThemeManager.applyViewTheme(bannerView, ThemeKey.TIMELINE_LIST_NEWPOST);
            if(flag)
            {
                // Type 1 is RELATIVE_TO_SELF, so the banner slides from one full height above its
                // place (Y from -1 to 0) while X stays fixed.
                Animation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1F, 1, 0.0F);
                animation.setDuration(animationDuration);
                bannerView.startAnimation(animation);
                bannerView.startAlphaAnimation(animationDuration);
            }
        }
    }
    
    /**
     * Does nothing when no banner is shown; clearing the field lets the next show inflate a fresh
     * banner.
     */
    public final void hide()
    {
        if(bannerView != null)
        {
            container.removeView(bannerView);
            bannerView = null;
        }
    }

    /**
     * Ignored while no banner exists, so fades during a pull leave no state behind for a later
     * banner.
     */
    public final void setBannerAlpha(float f)
    {
        if(bannerView != null)
            bannerView.setAlphaValue(f);
    }
}
