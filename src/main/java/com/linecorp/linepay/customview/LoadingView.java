package com.linecorp.linepay.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner in the middle of a pay screen's content area while its data loads.
 */
public class LoadingView extends FrameLayout
{
    public LoadingView(Context context)
    {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
