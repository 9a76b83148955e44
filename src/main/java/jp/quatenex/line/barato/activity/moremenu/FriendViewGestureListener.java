package jp.quatenex.line.barato.activity.moremenu;

import com.linecorp.advertise.delivery.client.view.LineADView;

/**
 * Hears the events of the banner container's ad views. The ad SDK stand-in declares no events, so
 * there is nothing to handle yet; the listener only ties each ad view to its container.
 */
final class FriendViewGestureListener implements LineADView.OnAdvertiseEventListener {
    final MoreMenuBannerContainerView container;

    FriendViewGestureListener(MoreMenuBannerContainerView container) {
        this.container = container;
    }
}
