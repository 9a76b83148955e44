package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

/**
 * Turns the broadcast's sound off or back on; the suspended flag is what the mute button shows.
 */
final class MuteButtonClickListener implements View.OnClickListener {

    final VideoOverlay owner;

    MuteButtonClickListener(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.toggleMute();
    }
}
