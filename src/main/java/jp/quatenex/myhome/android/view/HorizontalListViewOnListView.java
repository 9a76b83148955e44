package jp.quatenex.myhome.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A HorizontalListView inside a vertical list: while the user drags it, the list does not take
 * the touch for its own scrolling.
 */
public class HorizontalListViewOnListView extends HorizontalListView {

    private ListView parentListView;

    public HorizontalListViewOnListView(Context context) {
        super(context);
    }

    public HorizontalListViewOnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentListView(ListView listView) {
        parentListView = listView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (parentListView != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                parentListView.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parentListView.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
