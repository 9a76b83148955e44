/*
 * RelativeLayout that, on every ACTION_DOWN passing through it, first lets the HeaderPopup decide
 * from the touch point whether to dismiss. It then intercepts exactly as RelativeLayout would, so
 * children still receive their touches.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyQRMainLayout extends RelativeLayout {

    HeaderPopup headerController;

    public MyQRMainLayout(Context context) {
        super(context);
    }

    public MyQRMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderController(HeaderPopup headerController) {
        this.headerController = headerController;
    }

    /**
     * setHeaderController must be called before the first touch; the coordinates passed are
     * relative to this layout.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            headerController.dismissOnOutsideTouch(ev.getX(), ev.getY());
        }
        return super.onInterceptTouchEvent(ev);
    }
}
