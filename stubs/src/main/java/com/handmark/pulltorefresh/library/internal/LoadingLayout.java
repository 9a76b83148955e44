// Stand-in for the PullToRefresh library's header: a title over a refresh hint, as tall as the
// pull while pulling.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.g;

public final class LoadingLayout extends TextView {
    private g onPullYListener;

    public LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText("\u2193");
    }

    public void setHeaderTitleText(String title) {
        setText(title);
    }

    public void setOnPullYListener(g listener) {
        onPullYListener = listener;
    }

    public void onPull(float fraction) {
        if (onPullYListener != null) {
            onPullYListener.a(fraction);
        }
    }

    public int getMeasuredHeightOfContent() {
        measure(View.MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    public void setPullHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
