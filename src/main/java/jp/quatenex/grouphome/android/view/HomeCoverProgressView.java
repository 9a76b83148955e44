package jp.quatenex.grouphome.android.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The spinner shown over the home cover while the home refreshes. */
public class HomeCoverProgressView extends FrameLayout {

    public HomeCoverProgressView(Context context) {
        super(context);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
