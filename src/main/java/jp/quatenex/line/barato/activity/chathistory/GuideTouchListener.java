/*
 * Consumes every touch on the guide overlay, so views beneath it get none. On a finger-down it
 * also clears the sticker held by the preview listener, if one is set.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.MotionEvent;
import android.view.View;

final class GuideTouchListener
    implements android.view.View.OnTouchListener
{
    final StickerGuideView owner;

    GuideTouchListener(StickerGuideView stickerguideview)
    {
        super();
        owner = stickerguideview;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN && owner.previewView != null)
            owner.previewView.onStickerCleared();
        return true;
    }
}
