package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public final class AutoScroller implements Runnable {
    private ListView listView;

    public AutoScroller(final ListView tmpListView) {
        listView = tmpListView;
    }

    private boolean scrolling = false;
    private int remaining;
    private int step;

    /** Begin scrolling to top! */
    public final void start() {
        if ("ISW11F".equals(Build.MODEL)) {
            return;
        }

        if ((this.listView == null) || (this.listView.getChildCount() == 0)) {
            return;
        }

        if (!scrolling) {
            remaining = 500;
            step = 1;
            scrolling = true;
            this.listView.post(this);
        }
    }

    /** Stop scrolling to top! */
    public final void stop() {
        if ("ISW11F".equals(Build.MODEL)) {
            return;
        }

        if (scrolling) {
            this.listView.setSelection(0);
            scrolling = false;
        }
        this.listView.removeCallbacks(this);
    }

    @Override
    public final void run() {
        
        { // cancel any touch in progress before moving the list
            final MotionEvent evtCancel = MotionEvent.obtain(10, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
            final MotionEvent evtDown = MotionEvent.obtain(10, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0);
            final MotionEvent evtCancel2 = MotionEvent.obtain(10, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
            this.listView.dispatchTouchEvent(evtCancel);
            this.listView.dispatchTouchEvent(evtDown);
            this.listView.dispatchTouchEvent(evtCancel2);
        }
        
        final int firstVisibleItem = this.listView.getFirstVisiblePosition();
        final View pos = this.listView.getChildAt(0);
        if (pos != null) {
            final int firstVisibleTop = pos.getTop();
            
            if ((firstVisibleItem > 0) && (remaining > 0)) {
                /*
                 * accelerates a scroll so it starts slow and speeds up
                 */
                step = (int) (step * 1.7f + 0.5f);
    
                remaining -= step;
                this.listView.setSelectionFromTop(firstVisibleItem, firstVisibleTop + step);
    
                this.listView.postDelayed(this, 33);            // 30FPS
            }
            else {
                final int ESTIMATED_POS = (int)((float)firstVisibleItem * 0.70f);
                this.listView.setSelectionFromTop(ESTIMATED_POS, ESTIMATED_POS);
                if (ESTIMATED_POS != 0)  {
                    this.listView.postDelayed(this, 33);
                } else {
                    scrolling = false;
                }
            }
        }
    }
}
