/*
 * Stop button handler: each click calls stopVideo on the owning VideoOverlay.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class StopClickListener implements View.OnClickListener {
    final VideoOverlay owner;

    StopClickListener(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.stopVideo();
    }
}
