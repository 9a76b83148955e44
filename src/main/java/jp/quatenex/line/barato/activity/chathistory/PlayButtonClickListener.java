package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import unnamed.BuddyOnAir;

/**
 * The on-air bar's play button: switches the overlay to inline playback of the item.
 */
final class PlayButtonClickListener implements View.OnClickListener {
    final VideoOverlay owner;
    final BuddyOnAir item;

    PlayButtonClickListener(VideoOverlay owner, BuddyOnAir item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        owner.applyState(PlaybackState.VIDEO_PLAY, item, true);
    }
}
