/*
 * A scroll view that calls an optional listener's onScroll after every scroll-position change,
 * passing no offsets.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView
{
    private OverlayClickListener scrollListener;

    public CustomScrollView(final Context context)
    {
        super(context);
    }

    public CustomScrollView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomScrollView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setOnScrollViewListener(OverlayClickListener listener)
    {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt)
    {
        // super runs first so the scroll state is updated before the listener is told; with no
        // listener set nothing extra happens, and a listener that needs positions must read them
        // itself.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }
}
