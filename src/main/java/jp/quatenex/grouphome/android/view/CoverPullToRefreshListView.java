package jp.quatenex.grouphome.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.DisplayUtils;

/**
 * The home list: a cover image heads the list with its overlays, a bar floats over it, and pulling
 * the list down at its top stretches the cover and, past a threshold, asks for a refresh. A
 * footer of adjustable height lets a short list still scroll the cover away.
 */
public class CoverPullToRefreshListView extends FrameLayout implements AbsListView.OnScrollListener {
    private static final float PULL_RESISTANCE = 2f;

    private final ListView listView;
    private final FrameLayout coverArea;
    private final CrossFadingScaleDImageView coverView;
    private final View footerView;
    private final int refreshThreshold = DisplayUtils.dpToPx(80f);
    private View headerView;
    private View tabView;
    private View loadingView;
    private OnRefreshListener refreshListener;
    private OnPositionChangeListener coverLayoutListener;
    private boolean refreshEnabled;
    private boolean refreshing;
    private int coverHeight;
    /** The cover's top last told to the layout listener (0 or less; 1 before the first). */
    private int coverTop = 1;
    private int maxViewTypeCount;
    private int footerHeight;
    private float pullStartY = -1f;
    private int pullDistance;

    public CoverPullToRefreshListView(Context context) {
        this(context, null);
    }

    public CoverPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        coverArea = new FrameLayout(context);
        coverView = new CrossFadingScaleDImageView(context);
        coverArea.addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverArea.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(coverArea, null, false);
        footerView = new View(context);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        listView.addFooterView(footerView, null, false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // last: setting the listener calls onScroll at once, which reads the cover area
        listView.setOnScrollListener(this);
    }

    /** The bar over the list; under a translucent status bar it starts below it. */
    public void setHeaderView(View view, boolean belowStatusBar) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        if (belowStatusBar) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + DisplayUtils.getStatusBarHeight(),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** A row under the cover that scrolls with the list. */
    public void setTabView(View view) {
        tabView = view;
        listView.addHeaderView(view, null, false);
    }

    /** Shown over the cover while refreshing. */
    public void setLoadingView(View view) {
        loadingView = view;
        view.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        coverArea.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCoverOverlayView(View view) {
        coverArea.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBottomOverlayView(View view) {
        coverArea.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** How many view types the home's adapters use at most. */
    public void setMaxViewTypeCount(int count) {
        maxViewTypeCount = count;
    }

    public void setCoverImageAreaHeight(int height, boolean apply) {
        coverHeight = height;
        if (apply) {
            setCoverAreaHeight(height);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRecyclerListener(AbsListView.RecyclerListener listener) {
        listView.setRecyclerListener(listener);
    }

    public void setListAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public CrossFadingScaleDImageView getCoverView() {
        return coverView;
    }

    public void setOnCoverClickListener(View.OnClickListener listener) {
        coverView.setOnClickListener(listener);
    }

    public void setOnCoverLayoutListener(OnPositionChangeListener listener) {
        coverLayoutListener = listener;
    }

    public ListView getContentView() {
        return listView;
    }

    public ListView getListView() {
        return listView;
    }

    /** The height of the rows above the posts: cover and tab. */
    public int getHeaderHeight() {
        return coverHeight + (tabView != null ? tabView.getHeight() : 0);
    }

    public int getFooterHeight() {
        return footerHeight;
    }

    /** The footer fills fillHeight, and is at least extraHeight and minHeight high. */
    public void setFooterHeight(int fillHeight, int extraHeight, int minHeight) {
        footerHeight = Math.max(fillHeight, Math.max(extraHeight, minHeight));
        footerView.getLayoutParams().height = footerHeight;
        footerView.requestLayout();
    }

    public void setRefreshing(boolean value) {
        refreshing = value;
        if (loadingView != null) {
            loadingView.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    public void onRefreshComplete() {
        setRefreshing(false);
        pullDistance = 0;
        setCoverAreaHeight(coverHeight);
    }

    private void setCoverAreaHeight(int height) {
        coverArea.getLayoutParams().height = height;
        coverArea.requestLayout();
    }

    private boolean isAtTop() {
        return listView.getFirstVisiblePosition() == 0 && coverArea.getTop() >= 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (refreshEnabled && !refreshing) {
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = isAtTop() ? event.getY() : -1f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullStartY < 0f && isAtTop()) {
                    pullStartY = event.getY();
                }
                if (pullStartY >= 0f) {
                    pullDistance = (int) Math.max(0f, (event.getY() - pullStartY) / PULL_RESISTANCE);
                    setCoverAreaHeight(coverHeight + pullDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = pullDistance >= refreshThreshold && event.getActionMasked() == MotionEvent.ACTION_UP;
                pullStartY = -1f;
                pullDistance = 0;
                setCoverAreaHeight(coverHeight);
                if (pulled) {
                    setRefreshing(true);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                break;
            default:
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int top = firstVisibleItem == 0 ? Math.min(0, coverArea.getTop()) : -coverHeight;
        int bar = headerView != null ? headerView.getHeight() : 0;
        coverView.setScrollOffset(Math.max(1, coverHeight - bar), -top);
        // heard when the cover moves only: each layout of the list scrolls it, and a listener that lays out rows again
        // (the empty home's row takes the height the cover leaves) would start one more layout every time
        if (coverLayoutListener != null && top != coverTop) {
            coverTop = top;
            coverLayoutListener.onPositionChanged(top);
        }
    }
}
