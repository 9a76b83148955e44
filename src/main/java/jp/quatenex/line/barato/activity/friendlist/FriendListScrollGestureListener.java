/*
 * Records the vertical distance of the latest scroll gesture into the friend view's offset while a
 * layer view exists, returning false so the gesture isn't consumed.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FriendListScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FriendListFriendView friendView;

    FriendListScrollGestureListener(FriendListFriendView view) {
        this.friendView = view;
    }

    @Override
    public final boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
        if (friendView.layerEventView != null) {
            friendView.offset = distanceY;
        }
        return false;
    }
}
