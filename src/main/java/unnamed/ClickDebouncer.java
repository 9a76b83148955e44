/*
 * Suppresses repeated clicks. A click counts as new unless it has the same id as the last accepted
 * click and arrives less than 500 ms after it.
 */
package unnamed;

import android.view.View;

public final class ClickDebouncer {

    private static final long CLICK_INTERVAL = 500L;

    static long lastClickTime;

    static int lastClickId;

    public static boolean isNewClickView(View view) {
        if (view != null) {
            // The view's hashCode is its identity, so two views with equal hash codes share one
            // window.
            return isNewClickId(view.hashCode());    
        }
        return true;
    }
    
    public static boolean isNewClickId(int id) {
        
        long now = System.currentTimeMillis();
        // Example: id 7 accepted at t=1000, then id 7 at t=1300 returns false and leaves the state
        // unchanged. At t=1600 it returns true. A different id is always accepted and restarts the
        // timer.
        if (lastClickId == id) {
            if (now - lastClickTime < CLICK_INTERVAL) {
                return false;
            }
        }
        lastClickId = id;
        lastClickTime = now;
        return true;
    }

}
