package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The app's image pager: a ViewPager whose swiping can be switched off, e.g. while a page is still
 * loading, and stopped for good when its screen goes away.
 */
public class StoppableViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public StoppableViewPager(Context context) {
        super(context);
    }

    public StoppableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    /** No more swiping and no more page-change calls, so nothing reaches a finished screen. */
    public void stop() {
        this.pagingEnabled = false;
        setOnPageChangeListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
