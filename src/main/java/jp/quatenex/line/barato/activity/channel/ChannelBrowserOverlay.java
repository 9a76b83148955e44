/*
 * Controls an overlay over the channel web view that shows either an animated panel or a page with
 * a retry button for a remembered URL. The hosting ChannelBrowserActivity drives it through
 * onPageLoading, onPageFinished and showContent. The retry button sends the remembered URL back to
 * that activity's loadInitialUrl. Shared state is the remembered URL, the time it was set and the
 * visible flag, which tracks only whether the animation last ran in or out.
 */
package jp.quatenex.line.barato.activity.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;

import java.util.Calendar;

public final class ChannelBrowserOverlay implements android.view.View.OnClickListener
{

    /**
     * The context must be the ChannelBrowserActivity whose layout holds these views; it is cast to
     * Activity here and to ChannelBrowserActivity later.
     */
    public ChannelBrowserOverlay(Context context1)
    {
        lastClickTime = 0L;
        currentUrl = null;
        fallbackClickListener = null;
        visible = false;
        pending = false;
        context = context1;
        container = ((Activity)context).findViewById(0x7f0e028e);
        contentView = container.findViewById(0x7f0e0290);
        loadingView = container.findViewById(0x7f0e0292);
        webContainer = container.findViewById(0x7f0e028f);
        handler = new Handler();
        ((Button)container.findViewById(0x7f0e0291)).setOnClickListener(this);
        container.setOnClickListener(this);
        showAnimation = AnimationUtils.loadAnimation(context1, 0x7f04000c);
        hideAnimation = AnimationUtils.loadAnimation(context1, 0x7f04000d);
    }

    public final void showOverlay()
    {
        // Keeps the remembered URL only if onPageLoading ran within the last 300 ms. For example,
        // loading at 1000 ms keeps it for a call at 1200 ms but drops it for a call at 1400 ms.
        long l = Calendar.getInstance().getTimeInMillis();
        if (lastClickTime == 0L || l - lastClickTime > 300L)
        {
            currentUrl = null;
            lastClickTime = 0L;
        }
        setOverlayVisible(true);
    }

    public final boolean isShowing()
    {
        return visible;
    }

    public final boolean isContentShown()
    {
        return contentView.getVisibility() == View.VISIBLE;
    }

    /**
     * Acts only on a change of state, so repeated calls do not restart the animation. Either way
     * it ends with the container shown and both inner views hidden, leaving only the animating web
     * container visible.
     */
    private void setOverlayVisible(boolean flag)
    {
        if (visible != flag)
        {
            visible = flag;
            webContainer.clearAnimation();
            if (flag)
            {
                webContainer.setAnimation(showAnimation);
                showAnimation.setAnimationListener(new ShowAnimationListener(this, flag));
                showAnimation.setDuration(300L);
                showAnimation.start();
            } else
            {
                webContainer.setAnimation(hideAnimation);
                hideAnimation.setAnimationListener(new HideAnimationListener(this, flag));
                hideAnimation.setDuration(300L);
                hideAnimation.start();
            }
            container.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        }
    }

    public final void onPageFinished(WebView webview, String s)
    {
        {
            // A null lastUrl counts as different. When the URLs differ, a remembered URL re-shows
            // its page; otherwise the overlay animates out.
            if (lastUrl == null || !lastUrl.equals(s))
                if (currentUrl != null)
                    showPage(webview, currentUrl);
                else
                    setOverlayVisible(false);
        } 
    }

    public final void onPageLoading(WebView webview, String s)
    {
        lastClickTime = Calendar.getInstance().getTimeInMillis();
        showPage(webview, s);
    }

    /**
     * Shows the page view at once without animation and sets visible to false, so the next
     * showOverlay runs the show animation again. It also replaces the remembered URL, drops any
     * fallback listener, clears the web view and tells the activity to show its error state.
     */
    public final void showPage(WebView webview, String s)
    {
        {
            webContainer.clearAnimation();
            visible = false;
            container.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            currentUrl = s;
            fallbackClickListener = null;
            webview.clearView();
            ((ChannelBrowserActivity)context).showErrorState();
        }
    }

    public final void showContent()
    {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    public final void onClick(View view)
    {
        // The container is also registered, so taps on it are consumed, but only the button with
        // this id acts. It retries the remembered URL, or, if there is none, calls the fallback
        // listener with a null view. It then forgets the URL and animates the overlay back in.
        if (view.getId() == 0x7f0e0291)
        {
            if (currentUrl != null)
                ((ChannelBrowserActivity)context).loadInitialUrl(currentUrl);
            else
            if (fallbackClickListener != null)
                fallbackClickListener.onClick(null);
            currentUrl = null;
            lastClickTime = 0L;
            setOverlayVisible(true);
        }
    }

    private final Context context;
    final View container;
    private final View contentView;
    private final Handler handler;
    final View loadingView;
    /**
     * Wall-clock milliseconds of the last onPageLoading; 0 means none.
     */
    private long lastClickTime;
    /**
     * URL that the retry button reloads; null when none is remembered.
     */
    private String currentUrl;
    private final View webContainer;
    private android.view.View.OnClickListener fallbackClickListener;
    private Animation showAnimation;
    private Animation hideAnimation;
    private String lastUrl;
    private boolean visible;
    private boolean pending;

}
