/*
 * Gesture listener that ignores every gesture. onShowPress and onLongPress do nothing, and onDown,
 * onSingleTapUp, onScroll and onFling all return false, so no gesture is reported as handled. It
 * serves wherever a listener object is required but no gesture should act.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class NoOpGestureListener
    implements GestureDetector.OnGestureListener
{

    @Override
    public final boolean onDown(MotionEvent motionevent)
    {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionevent)
    {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionevent)
    {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionevent)
    {
    }

    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        return false;
    }

}
