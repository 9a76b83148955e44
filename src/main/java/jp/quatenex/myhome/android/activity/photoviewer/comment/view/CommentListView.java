/*
 * A ListView that pulls its whole panel down when the user drags further downward while it already
 * shows its first row. The drag is applied as a negative scroll offset on its grandparent
 * LinearLayout. onScroll keeps the atTop flag that allows the drag, and onTouchEvent turns finger
 * movement into scrollOffset and applies it. onLayout reapplies the grandparent's offset after
 * each layout. Once the panel is dragged far enough, or released while displaced, the
 * OnCloseListener is asked to close, and every later touch is swallowed until init runs again.
 */
package jp.quatenex.myhome.android.activity.photoviewer.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class CommentListView extends ListView implements AbsListView.OnScrollListener {

    private Context context;

    /**
     * Raw screen Y of the last handled move. The value 0 means no drag is in progress, so the next
     * ACTION_MOVE only records a starting point.
     */
    private float touchStartY;

    /**
     * Current scrollY of the grandparent layout, kept at 0 or below. A negative value shifts the
     * content down by that many pixels.
     */
    private int scrollOffset;

    private OnCloseListener closeListener;

    /**
     * Set only by onScroll. It is true when the list has no children, or when its first item sits
     * flush with the top edge.
     */
    private boolean atTop;

    /**
     * Set by notifyClose and cleared only by init. While it is true, onTouchEvent consumes every
     * event without acting on it.
     */
    private boolean closed;

    public CommentListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Every constructor calls this to reset the drag state. Called again once the view is
     * attached, it also scrolls the grandparent back to offset 0 and the list back to its first
     * row.
     */
    public final void init() {
        if (getChildCount() > 0) {
            setSelection(0);
        }
        touchStartY = 0;
        atTop = false;
        scrollOffset = 0;
        closed = false;
        setOnScrollListener(this);
        if (getContentLayout() != null) {
            ((LinearLayout) getContentLayout()).scrollTo(0, scrollOffset);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so the list cannot scroll after a close or while its
        // window lacks focus.
        if (closed || !hasWindowFocus()) {
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchStartY == 0) {
                touchStartY = ev.getRawY();
            } else {
                int footerHeight = context.getResources().getDimensionPixelSize(2131361958);
                float touchEndY = ev.getRawY();
                // Raw Y grows downward, so this is true when the finger moved down the screen
                // since the last move.
                boolean isUpperScroll = touchStartY < touchEndY;
                float dy = touchEndY - touchStartY;
                if (atTop && isUpperScroll) {
                    // The check uses the offset from before this move. With a height of 800 and a
                    // footerHeight of 100 the threshold is -700, so an offset of -710 triggers a
                    // close.
                    if ((getHeight() - footerHeight) * -1 > scrollOffset) {
                        notifyClose();
                    }
                    touchStartY = touchEndY;
                    // Example: a start of 300 and an end of 340 give a dy of 40, which moves the
                    // offset from 0 to -40.
                    scrollOffset = (int) (scrollOffset - dy);
                    // The clamp keeps the panel from being pushed above its resting position.
                    if (scrollOffset > 0) {
                        scrollOffset = 0;
                    }
                    ((LinearLayout) getContentLayout()).scrollTo(0, scrollOffset);
                    return true;
                } else if (atTop && !isUpperScroll && scrollOffset < 0) {
                    if ((getHeight() - footerHeight) * -1 > scrollOffset) {
                        notifyClose();
                    }
                    touchStartY = touchEndY;
                    scrollOffset = (int) (scrollOffset - dy);
                    if (scrollOffset > 0) {
                        scrollOffset = 0;
                    }
                    ((LinearLayout) getContentLayout()).scrollTo(0, scrollOffset);
                    return true;
                } else {
                    // Any other move ends the panel drag and falls through to normal ListView
                    // scrolling.
                    touchStartY = 0;
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Releasing while the panel is displaced by any amount requests a close, even when the
            // offset is short of the drag threshold.
            if (atTop && scrollOffset < 0) {
                notifyClose();
            }
            touchStartY = 0;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The listener is optional. closed is set either way, so later touches are ignored.
     */
    private void notifyClose() {
        if (closeListener != null) {
            closeListener.onCloseRequested();
        }
        closed = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View topView = getChildAt(0);
        if (topView == null || (firstVisibleItem == 0 && topView.getTop() == 0)) {
            atTop = true;
        } else {
            atTop = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * onTouchEvent and onLayout cast this parent's parent to LinearLayout, so the view must sit
     * two levels inside one.
     */
    private View getContentLayout() {
        return getParent() == null ? null : (View) getParent().getParent();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reads the grandparent's offset back after layout so the drag position survives a
        // relayout; any positive scroll is clamped to 0.
        scrollOffset = ((LinearLayout) getContentLayout()).getScrollY();
        if (scrollOffset > 0) {
            scrollOffset = 0;
        }
        ((LinearLayout) getContentLayout()).scrollTo(0, scrollOffset);
    }
}
