// Stand-in for the app-customised PullToRefresh library (not served by any registry): a vertical
// layout with a header above the refreshable view. Pulling the view down from its top past the
// header's height and releasing starts a refresh; onRefreshComplete() folds the header again.
// Letter members the app calls or overrides: s() the header, protected hooks
// a() snap-back time in ms, g() pulled past the threshold, a(boolean) refreshing, f() reset.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.d;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_DOWN_TO_REFRESH
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final T refreshableView;
    private final LoadingLayout header;
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private d onResetHeaderListener;
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    private boolean pullToRefreshEnabled = true;
    private boolean showIndicator = true;
    private boolean disableScrollingWhileRefreshing = true;
    private boolean refreshing;
    private boolean pulledPastThreshold;
    private boolean dragging;
    private float startY;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        this.mode = mode;
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLayout(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its very top, so that a pull may begin. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final void setOnResetHeaderListener(d listener) {
        onResetHeaderListener = listener;
    }

    public final void setPullToRefreshEnabled(boolean enabled) {
        pullToRefreshEnabled = enabled;
    }

    public final void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public final void setDisableScrollingWhileRefreshing(boolean disable) {
        disableScrollingWhileRefreshing = disable;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final LoadingLayout s() {
        return header;
    }

    public final void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            f();
        }
    }

    protected int a() {
        return 200;
    }

    protected void g() {
    }

    protected void a(boolean doScroll) {
        header.setPullHeight(header.getMeasuredHeightOfContent());
    }

    protected void f() {
        pulledPastThreshold = false;
        header.setPullHeight(0);
        if (onResetHeaderListener != null) {
            onResetHeaderListener.b();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return disableScrollingWhileRefreshing;
        }
        if (!pullToRefreshEnabled || mode != Mode.PULL_DOWN_TO_REFRESH) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - startY > touchSlop && isReadyForPull()) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return refreshing && disableScrollingWhileRefreshing;
        }
        int threshold = header.getMeasuredHeightOfContent();
        int pull = Math.max(0, (int) ((event.getY() - startY) / 2));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                header.setPullHeight(pull);
                header.onPull(Math.min(1f, pull / (float) threshold));
                if (!pulledPastThreshold && pull >= threshold) {
                    pulledPastThreshold = true;
                    g();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pulledPastThreshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    a(true);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            f();
                        }
                    }, a());
                }
                return true;
            default:
                return true;
        }
    }
}
