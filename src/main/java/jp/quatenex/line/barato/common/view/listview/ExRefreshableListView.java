/*
 * Extends a pull-to-refresh list view with a non-selectable footer holding a hidden loading
 * layout, plus an optional timed change of the header text. When useLongPullDownEvent is on, g()
 * clears pending messages 1 and 2 on refreshHandler, resets headerState to 10, queues message 1
 * and tells headerChangeListener; RefreshHandler then swaps the header titles and advances
 * headerState. f(), a(boolean) and detaching from the window cancel both queued messages so the
 * titles stop changing, and f() and a(boolean) also notify the listener. The titles set by
 * setHeaderString are read only when each message is handled, not when the sequence starts.
 */
package jp.quatenex.line.barato.common.view.listview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import unnamed.ViewIds;
import unnamed.LayoutResources;

public class ExRefreshableListView extends PullToRefreshListView {

    private boolean moreDataExists = false;
    private LinearLayout footerView;
    private LinearLayout loadingLayout;
    /**
     * Written by g() and RefreshHandler: 10 after a start, 11 once message 1 runs, 12 once message
     * 2 runs.
     */
    public int headerState = 10;

    public String firstHeaderTitle;
    public String secondHeaderTitle;
    public HeaderChangeListener headerChangeListener;
    /**
     * Built with Handler's no-argument constructor during field initialization, so it uses the
     * looper of the thread that constructs the view. It keeps a reference back to this view.
     */
    Handler refreshHandler = new RefreshHandler(ExRefreshableListView.this);
    /**
     * Checked both here and in RefreshHandler. If it is turned off mid-sequence, messages already
     * queued are not removed, but the handler ignores them when they arrive.
     */
    public boolean useLongPullDownEvent = false;

    public ExRefreshableListView(Context context) {
        super(context);
        addLoadingFooter();
        // All three constructors run the same two steps after super, so the footer exists and
        // scrolling stays enabled while refreshing, whichever constructor inflation uses.
        setDisableScrollingWhileRefreshing(false);
    }

    public ExRefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLoadingFooter();
        setDisableScrollingWhileRefreshing(false);
    }

    public ExRefreshableListView(Context context, Mode mode) {
        super(context, mode);
        addLoadingFooter();
        setDisableScrollingWhileRefreshing(false);
    }

    private void addLoadingFooter() {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // before it is added as a footer.
        footerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutResources.refresh_footer_main_ex, null);
        loadingLayout = (LinearLayout) footerView.findViewById(ViewIds.refresh_loading_layout);
        getRefreshableView().setFastScrollEnabled(true);
        // Passing false for isSelectable keeps the footer row from being clicked or selected like
        // a data row.
        getRefreshableView().addFooterView(footerView, null, false);
        // The loading layout starts hidden. The footer row itself stays in the list.
        loadingLayout.setVisibility(View.GONE);
    }
    
    
    public void setIsMoreDataExist(boolean moreDataExists) {
        this.moreDataExists = moreDataExists;
        if (moreDataExists) {
            // Only a true value resets the saved last visible index to -1, through the base class.
            // A false value just records the flag.
            setSavedLastVisibleIndex(-1);
        }
    }
    
    @Override
    protected final int a() {
        return 0;
    }

    public void setOnHeaderChangeListener(HeaderChangeListener headerChangeListener) {
        this.headerChangeListener = headerChangeListener;
    }

    public void setUseLongPullDownEvent(boolean useLongPullDownEvent) {
        this.useLongPullDownEvent = useLongPullDownEvent;
    }

    public void setHeaderString(String firstHeaderTitle, String secondHeaderTitle) {
        this.firstHeaderTitle = firstHeaderTitle;
        this.secondHeaderTitle = secondHeaderTitle;
    }

    // Starts the long pull-down sequence: message 1 after 5 seconds, then message 2 after another 5.
    @Override
    protected final void g() {
        super.g();
        if (useLongPullDownEvent) {
            headerState = 10;
            // Both messages are cleared before queuing, so a repeated start restarts the timer
            // instead of running two sequences at once.
            refreshHandler.removeMessages(1);
            refreshHandler.removeMessages(2);
            refreshHandler.sendEmptyMessageDelayed(1, 5000);
            if (headerChangeListener != null) {
                headerChangeListener.onRefreshStart();
            }
        }
    }

    @Override
    protected final void f() {
        // Cancels the pending title messages but leaves headerState at whatever value it last
        // reached.
        super.f();
        if (useLongPullDownEvent) {
            refreshHandler.removeMessages(1);
            refreshHandler.removeMessages(2);
            if (headerChangeListener != null) {
                headerChangeListener.onRefreshReset();
            }
        }
    }
    
    @Override
    protected final void a(boolean showHeaderView) {
        // Passes showHeaderView to the base unchanged, then cancels pending messages and reports
        // onRefreshEnd.
        super.a(showHeaderView);
        if (useLongPullDownEvent) {
            refreshHandler.removeMessages(1);
            refreshHandler.removeMessages(2);
            if (headerChangeListener != null) {
                headerChangeListener.onRefreshEnd();
            }
        }
    }

    /**
     * 뷰가 분리될 때 대기 중인 헤더 메시지를 제거한다.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (useLongPullDownEvent) {
            refreshHandler.removeMessages(1);
            refreshHandler.removeMessages(2);
        }
    }
}
