/*
 * Reports a press on a row's delete overlay. On ACTION_DOWN it passes the overlay's Integer
 * position tag to onStartMove. Returning false leaves the event unconsumed, so the view still
 * handles it.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.MotionEvent;
import android.view.View;

final class StickerTouchListener implements android.view.View.OnTouchListener {

    StickerTouchListener(StickerItemView stickeritemview) {
		super();
		owner = stickeritemview;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
    	switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
            // Without a callback, or without an Integer tag, the press is ignored.
            if (owner.listener != null) {
            	Object obj = view.getTag();
            	if (obj instanceof Integer) {
            		owner.listener.onStartMove((Integer)obj);
            	}
            }
    		break;
		}
        return false;
    }
    
	private final StickerItemView owner;
}
