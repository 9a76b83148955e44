package jp.quatenex.line.barato.activity.chathistory;

import android.media.MediaPlayer;

/**
 * The inline on-air video is ready: its size sets the layout, a suspended overlay plays muted, and
 * the spinner goes away.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoOverlay owner;

    VideoPreparedListener(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        owner.videoWidth = mp.getVideoWidth();
        owner.videoHeight = mp.getVideoHeight();
        float volume = owner.suspended.get() ? 0f : 1f;
        mp.setVolume(volume, volume);
        owner.updateVideoLayout(owner.suspended.get(),
                owner.currentItem != null ? owner.currentItem.type : null);
        owner.showProgress(false);
        owner.started.set(true);
    }
}
