package jp.quatenex.myhome.android.activity.photoviewer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/** The photo viewer's info panel; tells its listener when it is shown or hidden. */
public class RelativeLayoutWithLayoutChangeListener extends RelativeLayout {
    private VisibilityListener listener;

    public RelativeLayoutWithLayoutChangeListener(Context context) {
        super(context);
    }

    public RelativeLayoutWithLayoutChangeListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoViewerLayoutChangeListener(VisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (listener != null && changedView == this) {
            listener.onVisibilityChanged(visibility == View.VISIBLE);
        }
    }
}
