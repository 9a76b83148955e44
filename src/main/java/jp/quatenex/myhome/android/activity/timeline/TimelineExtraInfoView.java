/*
 * Overlay frame that sits over a pull-to-refresh timeline list and shows one state at a time:
 * loading, fail-retry, a maintenance notice with an end time, an update prompt, or an empty
 * timeline. Each show method first hides the other states. showFailRetry, showInfo and showUpdate
 * hide the list and show this frame through prepareShow, while the empty view becomes the list's
 * own empty view instead of a child here. Every hide calls updateVisibility, which hides the frame
 * and shows the list again once none of the four child views remain. setContentsView must be
 * called first, because showZero and hideZero use the list without a null check.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.UpdateView;
import jp.quatenex.line.barato.customview.ZeroView;
import jp.quatenex.myhome.android.view.NoOpClickListener;
import jp.quatenex.myhome.android.view.HomeFailRetryView;
import jp.quatenex.myhome.android.view.MaintenanceViews;

import unnamed.TimeRange;

public class TimelineExtraInfoView extends FrameLayout
{
    private PullToRefreshListView listView;
    private UpdateView updateView;
    private View infoView;
    private View zeroView;
    private HomeFailRetryView failRetryView;
    private View loadingView;
    /**
     * End of the maintenance notice, compared with System.currentTimeMillis in isInfoActive.
     */
    private long expireTime = 0;

    public TimelineExtraInfoView(Context context)
    {
        super(context);
        init();
    }

    public TimelineExtraInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public void setContentsView(PullToRefreshListView view)
    {
        listView = view;
    }

    public final void showLoading()
    {
        // Captured before the hides, because their updateVisibility calls can make the list
        // visible.
        final boolean isShowingContent = (listView != null && listView.getVisibility() == VISIBLE);
        hideFailRetry();
        hideInfo();
        hideUpdate();
        hideZero();

        final Context context = getContext();
        setVisibility(View.VISIBLE);

        if (loadingView == null)
        {
            loadingView = inflate(context, R.layout.popup_error_view, null);
            // Taps on the loading view are taken and ignored.
            loadingView.setOnClickListener(NoOpClickListener.INSTANCE);
            addFullView(loadingView);
        }

        if (listView != null)
        {
            if (isShowingContent)
            {
                listView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
            }
        }
    }

    public final void hideLoading()
    {
        if (loadingView != null)
        {
            removeView(loadingView);
            loadingView = null;
        }
        updateVisibility();
    }

    public final void showFailRetry(final boolean isNetworkBroken, final OnClickListener retryClickListener)
    {
        hideZero();
        hideInfo();
        hideLoading();
        hideUpdate();

        // When the retry view already exists, the new message and listener are ignored.
        if (failRetryView == null)
        {
            final Context context = getContext();
            prepareShow();
            failRetryView = new HomeFailRetryView(context);
            failRetryView.showState(true,
                    isNetworkBroken ? R.string.mh_error_network : R.string.mh_error_timeline, retryClickListener);
            addFullView(failRetryView);
        }
    }

    public final void showZero(final OnClickListener writebuttonClickListener)
    {
        hideLoading();
        hideFailRetry();
        hideInfo();
        hideUpdate();

        if (zeroView == null)
        {
            ZeroView zv = new ZeroView(getContext());
            zv.setImgResource(R.drawable.noti_img_emptyhome);
            zv.setTitleText(R.string.mh_text_warning_zeropost);
            zv.setSubTitleText(R.string.mh_text_warning_zeropost_description);
            zv.setButtonText(R.string.mh_text_writepost);
            zv.setOnClickListener(writebuttonClickListener);
            zeroView = zv;
            // Pull-to-refresh stays off while the empty view is shown; hideZero turns it back on.
            listView.setPullToRefreshEnabled(false);
            listView.setEmptyView(zeroView);
        }
    }

    public final void showInfo(TimeRange timeRange)
    {
        // Unlike the other states, the notice is always rebuilt, so a new time range replaces the
        // old one.
        hideInfo();
        hideLoading();
        hideFailRetry();
        hideZero();
        hideUpdate();

        final Context context = getContext();
        prepareShow();
        infoView = MaintenanceViews.createMaintenanceView(context, timeRange);
        infoView.setBackgroundResource(R.color.common_white);
        expireTime = timeRange.getEndTime();
        addFullView(infoView);
    }

    public final void showUpdate()
    {
        hideInfo();
        hideLoading();
        hideFailRetry();
        hideZero();

        if (updateView == null)
        {
            final Context context = getContext();
            prepareShow();
            updateView = new UpdateView(context);
            updateView.setBackgroundColor(Color.WHITE);
            addFullView(updateView);
        }
    }

    private void hideFailRetry()
    {
        if (failRetryView != null)
        {
            removeView(failRetryView);
            failRetryView = null;
        }
        updateVisibility();
    }

    public final void hideZero()
    {
        if (zeroView != null)
        {
            listView.setEmptyView(null);
            zeroView = null;
        }
        // Pull-to-refresh is re-enabled on every call, even when no empty view was shown.
        listView.setPullToRefreshEnabled(true);
        updateVisibility();
    }

    private void hideInfo()
    {
        if (infoView != null)
        {
            removeView(infoView);
            infoView = null;
        }
        updateVisibility();
    }

    private void hideUpdate()
    {
        if (updateView != null)
        {
            removeView(updateView);
            updateView = null;
        }
        updateVisibility();
    }

    public final boolean isZeroShown()
    {
        return zeroView != null;
    }

    public final boolean isFailRetryShown()
    {
        return failRetryView != null;
    }

    public final boolean isInfoShown()
    {
        // Reports false while the frame is hidden, even if a notice view still exists.
        return getVisibility() == VISIBLE && infoView != null;
    }

    public final boolean isInfoActive()
    {
        boolean active = false;
        if (isInfoShown())
        {
            // Checking has a side effect: an expired notice is removed here.
            if (System.currentTimeMillis() >= expireTime)
            {
                hideInfo();
            } else {
                active = true;
            }
        }
        return active;
    }

    private void init()
    {
        setVisibility(View.GONE);
        // Clickable, so touches on the overlay do not reach the views beneath it.
        setClickable(true);
    }

    private void addFullView(View view)
    {
        addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void prepareShow()
    {
        setVisibility(View.VISIBLE);
        if (listView != null)
        {
            listView.setVisibility(View.GONE);
        }
    }

    private void updateVisibility()
    {
        // zeroView is not checked, because it lives in the list rather than in this frame.
        if (failRetryView == null && infoView == null && updateView == null && loadingView == null)
        {
            setVisibility(View.GONE);
            if (listView != null)
            {
                listView.setVisibility(View.VISIBLE);
            }
        }
    }
}
