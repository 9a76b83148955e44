/*
 * DetailImageListener sets this on the detail scroll view after the package image loads. It hands
 * every touch to the activity's gesture detector and returns that result as whether the touch was
 * consumed.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.MotionEvent;
import android.view.View;

final class ForwardTouchListener implements View.OnTouchListener
{
    final DetailImageListener imageListener;

    ForwardTouchListener(DetailImageListener detailimagelistener)
    {
        imageListener = detailimagelistener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return imageListener.activity.gestureDetector.onTouchEvent(motionevent);
    }

}
