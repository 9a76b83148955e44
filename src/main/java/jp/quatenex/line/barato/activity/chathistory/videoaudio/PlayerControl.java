package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.widget.MediaController;

/**
 * Lets the media controller drive the video player's MediaPlayer.
 */
final class PlayerControl implements MediaController.MediaPlayerControl {

    final RMVideoPlayer player;

    PlayerControl(RMVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void start() {
        player.startPlayer();
    }

    @Override
    public final void pause() {
        player.mediaPlayer.pause();
        player.playbackManager.setPlaying(player.messageId, false);
    }

    @Override
    public final int getDuration() {
        return player.mediaPlayer.getDuration();
    }

    @Override
    public final int getCurrentPosition() {
        return player.mediaPlayer.getCurrentPosition();
    }

    @Override
    public final void seekTo(int position) {
        player.mediaPlayer.seekTo(position);
    }

    @Override
    public final boolean isPlaying() {
        return player.mediaPlayer.isPlaying();
    }

    @Override
    public final int getBufferPercentage() {
        return 0;
    }

    @Override
    public final boolean canPause() {
        return true;
    }

    @Override
    public final boolean canSeekBackward() {
        return true;
    }

    @Override
    public final boolean canSeekForward() {
        return true;
    }

    @Override
    public final int getAudioSessionId() {
        return player.mediaPlayer.getAudioSessionId();
    }
}
