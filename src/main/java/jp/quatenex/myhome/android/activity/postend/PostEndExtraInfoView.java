/*
 * Covers the post content with one state view at a time: a retry view, a maintenance view, an
 * empty view or an update view. Each show method first removes the other views, then makes the
 * overlay visible and hides the content registered with setContentsView. Each hide method removes
 * its own view, and once no retry, maintenance or update view is left, it hides the overlay and
 * shows the content again.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jp.quatenex.line.barato.customview.UpdateView;
import jp.quatenex.myhome.android.view.HomeFailRetryView;
import jp.quatenex.myhome.android.view.MaintenanceViews;
import jp.quatenex.myhome.android.view.NoOpClickListener;

import unnamed.TimeRange;

public class PostEndExtraInfoView extends FrameLayout
{
    /**
     * The screen's main content, hidden while a blocking view is up; may be null, and every use
     * checks for that.
     */
    private View contentsView2;
    private UpdateView updateView;
    private HomeFailRetryView failRetryView;
    /**
     * The empty-state view; unlike the other three, it is not counted by hideIfEmpty or
     * isContentShown.
     */
    private View contentsView;
    private View postView;
    /**
     * Time taken from the last maintenance range shown; it is kept even after that view is
     * removed.
     */
    private long postTime = 0;

    public PostEndExtraInfoView(Context context)
    {
        super(context);
        init();
    }

    public PostEndExtraInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public void setContentsView(View contentsView)
    {
        contentsView2 = contentsView;
    }

    public final void showRetryView(boolean networkUnstable, View.OnClickListener retryClickListener)
    {
        hidePostView();
        hideEmptyView();
        hideUpdateView();

        Context context = getContext();
        prepareContainer();
        // An existing retry view is kept as it is, so a second call changes neither its message
        // nor its click listener.
        if (failRetryView == null) {
            failRetryView = new HomeFailRetryView(context);
            // The network flag only chooses between two message resources.
            failRetryView.showState(true, networkUnstable ? 2131166853 : 2131166869,
                    retryClickListener);
            addContentView(failRetryView);
        }
    }

    public final void showPostView(TimeRange timeRange)
    {
        // The maintenance view is rebuilt on every call, so a new time range replaces the old one.
        hidePostView();
        hideRetryView();
        hideEmptyView();
        hideUpdateView();

        Context context = getContext();
        prepareContainer();
        postView = MaintenanceViews.createMaintenanceView(context, timeRange);
        postView.setBackgroundResource(2131558543);
        postTime = timeRange.getTime();
        addContentView(postView);
    }

    public final void showEmptyView()
    {
        // The content's visibility is read before the hide calls, which may make it visible again,
        // so it can be restored afterwards and the empty view appears with the content as it was.
        boolean show = (contentsView2 != null) && (contentsView2.getVisibility() == View.VISIBLE);
        hideRetryView();
        hidePostView();
        hideUpdateView();

        Context context = getContext();
        // The hide calls above may have hidden the overlay when no blocking view was left, so it
        // is made visible again here.
        setVisibility(View.VISIBLE);
        if (contentsView == null) {
            contentsView = inflate(context, 2130903719, null);
            // A no-op click listener keeps taps on the empty view from reaching the views beneath
            // it.
            contentsView.setOnClickListener(NoOpClickListener.INSTANCE);
            addContentView(contentsView);
        }
        if (contentsView2 != null) {
            if (show) {
                contentsView2.setVisibility(View.VISIBLE);
            } else {
                contentsView2.setVisibility(View.GONE);
            }
        }
    }

    public final void showUpdateView()
    {
        hidePostView();
        hideEmptyView();
        hideRetryView();

        if (updateView == null) {
            Context context = getContext();
            prepareContainer();
            updateView = new UpdateView(context);
            updateView.setBackgroundColor(Color.WHITE);
            addContentView(updateView);
        }
    }

    public final void hideRetryView() {
        if (failRetryView != null) {
            removeView(failRetryView);
            failRetryView = null;
        }
        hideIfEmpty();
    }

    private void hidePostView() {
        if (postView != null) {
            removeView(postView);
            postView = null;
        }
        hideIfEmpty();
    }

    public final void hideEmptyView() {
        if (contentsView != null) {
            removeView(contentsView);
            contentsView = null;
        }
        hideIfEmpty();
    }

    public final void hideUpdateView() {
        if (updateView != null) {
            removeView(updateView);
            updateView = null;
        }
        hideIfEmpty();
    }

    /**
     * True only while a retry, maintenance or update view is up; the empty view alone gives false.
     */
    public final boolean isContentShown() {
        return (getVisibility() == View.VISIBLE)
                && ((postView != null)
                        || (failRetryView != null)
                        || (updateView != null));
    }

    private void init() {
        setVisibility(View.GONE);
        // Being clickable, the overlay consumes touches, so the hidden content cannot be tapped
        // through it.
        setClickable(true);
    }

    private void addContentView(View view) {
        addView(view, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void prepareContainer() {
        setVisibility(View.VISIBLE);
        if (contentsView2 != null) {
            contentsView2.setVisibility(View.GONE);
        }
    }

    /**
     * Because the empty view is not checked, a hide call made while only the empty view is up
     * hides the whole overlay along with it.
     */
    private void hideIfEmpty() {
        if (postView == null
                && failRetryView == null
                && updateView == null) {
            setVisibility(View.GONE);
            
            if (contentsView2 != null) {
                contentsView2.setVisibility(View.VISIBLE);
            }
        }
    }
}
