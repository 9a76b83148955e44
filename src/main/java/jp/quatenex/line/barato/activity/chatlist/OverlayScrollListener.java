/*
 * Gesture listener that, while a layer event view exists, stores the latest vertical scroll
 * distance in the fragment's scrollOffset. It returns false, so the scroll is not reported as
 * consumed.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class OverlayScrollListener
extends GestureDetector.SimpleOnGestureListener {
    final ChatListOverlayLayout overlay;

    OverlayScrollListener(ChatListOverlayLayout overlay) {
        super();
        this.overlay = overlay;
    }

    @Override
    public final boolean onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
        // With no layer event view, scroll distances are ignored.
        if(this.overlay.owner.layerEventView != null) {
            this.overlay.owner.scrollOffset = distanceY;
        }

        return false;
    }
}
