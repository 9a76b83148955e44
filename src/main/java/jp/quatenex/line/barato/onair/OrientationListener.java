/*
 * Reads device tilt and, on every tenth reading, turns it into one of four screen rotations (0,
 * 90, 180, 270), adding the display rotation fixed at creation. When the step differs from the
 * activity's screenRotation, it sends event 306 with the old step in x and the new step in y, then
 * stores the new step. The count and the last step are kept in the activity's fields.
 */
package jp.quatenex.line.barato.onair;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

import unnamed.EventDispatcher;

final class OrientationListener extends OrientationEventListener
{
    final OnAirActivity activity;
    final int rotation;

    OrientationListener(OnAirActivity onairactivity, Context context, int i)
    {
        super(context, 3);
        activity = onairactivity;
        rotation = i;
    }

    @Override
    public final void onOrientationChanged(int orientation)
    {
        if(orientation == ORIENTATION_UNKNOWN)
            return;
        // only every 10th event is evaluated
        activity.orientationCounter = activity.orientationCounter+1;
        if(activity.orientationCounter == 10){
        // There is compass how much degrees you have rotates in sum with device rotation
        if(rotation == Surface.ROTATION_90)
            orientation+=90;
        else if(rotation == Surface.ROTATION_180)
            orientation+=180;
        else if(rotation == Surface.ROTATION_270)
            orientation+=270;
        // Verify if you in range 0-360
        if(orientation > 360)
            orientation-=360;
        // Decide if you need to rotate image
        int rotationScreen = 0;
        // Example: display rotation ROTATION_90 and reading 300 give 390, then 30, which matches
        // no range, so 0 is the result. At the shared edges 140 and 220, the earlier branch wins.
        if(orientation >= 60 && orientation <= 140)
            rotationScreen = 90;
        else if(orientation >= 140 && orientation <= 220)
            rotationScreen = 180;
        else if(orientation >= 220 && orientation <= 300)
            rotationScreen = 270;
        // The same Point object is reused and changed in place for each dispatch.
        if(activity.screenRotation != rotationScreen){
            activity.rotationPoint.x = activity.screenRotation;
            activity.rotationPoint.y = rotationScreen;
            EventDispatcher.getInstance().dispatch(306, activity.rotationPoint);
            activity.screenRotation = rotationScreen;
        }
        activity.orientationCounter = 0;
        }
    }
}
