/*
 * A ScrollView that ignores touches landing on the visible area of a body view and reports scroll
 * changes to a ScrollChangeListener. setChildViews supplies the body and bottom views.
 * onTouchEvent records whether each touch hit the body. onScrollChanged reads that flag to hold
 * back listener calls while a touch is on the body.
 */
package jp.quatenex.myhome.android.activity.photoviewer.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.LogHolder;

public class PostBodyScrollView extends ScrollView {

    private View bodyView;

    private View bottomView;

    /**
     * Set by onTouchEvent on every event and read by onScrollChanged.
     */
    private boolean touchedInside;

    private ScrollChangeListener listener;

    public PostBodyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PostBodyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostBodyScrollView(Context context) {
        super(context);
    }

    public void setChildViews(View bodyView, View bottomView) {
        this.bodyView = bodyView;
        this.bottomView = bottomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (bodyView != null) {
            Rect rect = new Rect();
            bodyView.getGlobalVisibleRect(rect);
            float touchX = ev.getRawX();
            float touchY = ev.getRawY();
            boolean isVisibleX = touchX > rect.left && touchX < rect.right;
            // Once the view has scrolled past the body's height, touches in the body's old screen
            // area count as outside, so the scroll view handles them.
            boolean isBodyOnScreen = getScrollY() < bodyView.getHeight();
            boolean isVisibleY = isBodyOnScreen && touchY > rect.top && touchY < rect.bottom;
            touchedInside = isVisibleX && isVisibleY;
        } else {
            touchedInside = false;
        }

        boolean handled = false;
        // A touch inside the body returns false without reaching ScrollView, so it never scrolls
        // the view. Exceptions thrown by ScrollView are logged and the touch is reported as
        // handled.
        if (!touchedInside) {
            try {
                handled = super.onTouchEvent(ev);
            } catch (Exception e) {
                LogHolder.errLog.error(e);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // bottomView is read here without a null check, so setChildViews must be called before the
        // first scroll. When bottomView's bottom equals the height plus scrollY, no listener is
        // called.
        if (bottomView.getBottom() - (getHeight() + getScrollY()) == 0) {
            if (listener != null && !touchedInside) {
            }
        } else if (getScrollY() == 0 && !touchedInside) {
            if (listener != null) {
                listener.onScrollToBottom();
            }
        } else {
            if (listener != null && !touchedInside) {
                listener.onScrollToTop();
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.listener = listener;
    }
}
