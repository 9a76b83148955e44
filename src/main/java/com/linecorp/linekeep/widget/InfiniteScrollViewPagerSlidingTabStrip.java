package com.linecorp.linekeep.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page with the page's title, with a line under the tab
 * of the page shown. Tapping a tab shows its page; the row scrolls to keep the shown tab visible.
 */
public class InfiniteScrollViewPagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabs;

    private final Paint indicatorPaint = new Paint();

    private final int indicatorHeight;

    private ViewPager viewPager;

    private ViewPager.OnPageChangeListener delegate;

    private int tabBackground;

    private int textAppearance;

    private int selectedPosition;

    private int selectedTextAppearance;

    private boolean shouldExpand;

    public InfiniteScrollViewPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public InfiniteScrollViewPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setTabBackground(int resId) {
        this.tabBackground = resId;
    }

    public void setTextAppearance(Context context, int resId) {
        this.textAppearance = resId;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Tabs share the row's width equally instead of taking their text's width. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegate = listener;
    }

    /** Shows the tab at position in the given style and the other tabs in the plain one. */
    public void setSelectedTabTextAppearance(int position, int resId) {
        selectedPosition = position;
        selectedTextAppearance = resId;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            int style = i == position ? resId : textAppearance;
            if (style != 0) {
                ((TextView) tabs.getChildAt(i)).setTextAppearance(getContext(), style);
            }
        }
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (delegate != null) {
                    delegate.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                View tab = tabs.getChildAt(position);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft(), 0);
                }
                invalidate();
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) {
                    delegate.onPageScrollStateChanged(state);
                }
            }
        });
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            tabs.addView(createTab(i, adapter.getPageTitle(i)), shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        selectedPosition = pager.getCurrentItem();
        setSelectedTabTextAppearance(selectedPosition, selectedTextAppearance);
    }

    private TextView createTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(padding, padding, padding, padding);
        if (tabBackground != 0) {
            tab.setBackgroundResource(tabBackground);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(position);
            }
        });
        return tab;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(selectedPosition);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
