/*
 * Reports screen rotation changes during a video call. While the activity keeps it enabled, each
 * callback reads the display rotation, works out the angle relative to the activity's
 * initialRotation, and on a change dispatches event 306 with the old and new angles. It then
 * stores the new angle in the activity's currentOrientation. The sensor angle passed in is
 * ignored.
 */
package jp.quatenex.line.barato.freecall;

import android.content.Context;
import android.graphics.Point;
import android.view.OrientationEventListener;

import unnamed.VoipInfo;
import unnamed.EventDispatcher;

final class OrientationTracker extends OrientationEventListener {
    final FreeCallActivity activity;
    /**
     * One Point is reused for every dispatch, x being the previous angle and y the new one, so
     * receivers get the same object each time.
     */
    private Point point = new Point();

    OrientationTracker(FreeCallActivity freeCallActivity, Context context) {
        super(context, 3);
        this.activity = freeCallActivity;
    }

    @Override
    public final void onOrientationChanged(int i) {
        if (VoipInfo.isSpecialVideo()) {
            // Screen rotation relative to the rotation at start, in degrees.
            i = ((this.activity.getWindowManager().getDefaultDisplay().getRotation() + 4) - this.activity.initialRotation) % 4;
            // Adding 4 before the subtraction keeps the index from going negative. For example,
            // with initialRotation 1 and current rotation 0, (0 + 4 - 1) % 4 is 3, which gives 270
            // degrees.
            int angle = i * 90;
            if (this.activity.currentOrientation != angle) {
                this.point.x = this.activity.currentOrientation;
                this.point.y = angle;
                EventDispatcher.getInstance().dispatch(306, this.point);
                this.activity.currentOrientation = angle;
            }
        }
    }
}
