/*
 * When the layer event view is dismissed, removes it from the content layout and clears the
 * reference. It then marks the fragment uninitialized, so touches stop reaching the gesture
 * detector.
 */
package jp.quatenex.line.barato.activity.chatlist;

import jp.quatenex.line.barato.customview.OnCloseListener;

final class LayerEventCallback
implements OnCloseListener {
    final ChatListFragment owner;

    LayerEventCallback(ChatListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        if(this.owner.layerEventView != null && this.owner.contentLayout != null) {
            this.owner.contentLayout.removeView(this.owner.layerEventView);
            this.owner.layerEventView = null;
        }

        // initialized is cleared even when no view was attached.
        this.owner.initialized = false;
    }
}
