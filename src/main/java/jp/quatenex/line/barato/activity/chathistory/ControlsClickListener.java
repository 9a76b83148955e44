/*
 * Each click asks the owning VideoOverlay to animate its controls, passing true and then false.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class ControlsClickListener implements View.OnClickListener {
    final VideoOverlay owner;

    ControlsClickListener(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.animateControls(true, false);
    }
}
