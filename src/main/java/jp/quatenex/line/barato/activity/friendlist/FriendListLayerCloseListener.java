/*
 * Tears down the notice layer when it closes: the layer view is removed from the root layout and
 * cleared only if both exist, while gestureEnabled is switched off in every case.
 */
package jp.quatenex.line.barato.activity.friendlist;

import jp.quatenex.line.barato.customview.OnCloseListener;

final class FriendListLayerCloseListener implements OnCloseListener {
    final FriendListFriendView friendView;

    FriendListLayerCloseListener(FriendListFriendView view) {
        this.friendView = view;
    }

    @Override
    public final void onDismiss() {
        if (friendView.layerEventView != null && friendView.rootLayout != null) {
            friendView.rootLayout.removeView(friendView.layerEventView);
            friendView.layerEventView = null;
        }
        friendView.gestureEnabled = false;
    }
}
