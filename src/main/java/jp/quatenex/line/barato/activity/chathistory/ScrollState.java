/*
 * Holds a list's scroll gesture state; the class has no setters, so its package-private fields are
 * written from outside. A scroll counts as active while touchState is non-zero or until 300 ms
 * after timestamp. The sign of direction separates down (positive) from up (negative), and zero
 * matches neither.
 */
package jp.quatenex.line.barato.activity.chathistory;

public final class ScrollState
{
    int startOffset;
    int touchState;
    long timestamp;
    int direction;

    public ScrollState()
    {
        touchState = 0;
        direction = 0;
    }

    public final boolean isScrollingDown()
    {
        boolean ret = false;

        // Example: timestamp 1000, touchState 0, direction 3: at time 1200 this gives true, while
        // at 1300 it gives false, since 1300 is not greater than 1300.
        if ((touchState != 0 || timestamp + 300L > System.currentTimeMillis()) && direction > 0) {
            ret = true;
        }
        return ret;
    }

    /** Touched, or moved within the last 300 ms, in either direction. */
    public final boolean isScrolling()
    {
        return touchState != 0 || timestamp + 300L > System.currentTimeMillis();
    }

    public final boolean isScrollingUp()
    {
        boolean ret = false;

        if ((touchState != 0 || timestamp + 300L > System.currentTimeMillis()) && direction < 0) {
            ret = true;
        }
        return ret;
    }

    /**
     * Only touch is checked, so this can be true while isScrolling still reports a move within the
     * last 300 ms.
     */
    public final boolean isIdle()
    {
        boolean ret = false;

        if (touchState == 0) {
            ret = true;
        }
        return ret;
    }
}
