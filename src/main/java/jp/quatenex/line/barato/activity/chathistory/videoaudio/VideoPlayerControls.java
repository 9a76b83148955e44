package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.widget.MediaController;

/**
 * Adapter that lets a MediaController drive the player's mangoPlayer. Every method checks for a
 * null mangoPlayer and returns a neutral value when it is absent.
 */
final class VideoPlayerControls implements MediaController.MediaPlayerControl {

    final VideoPlayer player;

    VideoPlayerControls(VideoPlayer player) {
        this.player = player;
    }

    /**
     * Start the playback
     */
    @Override
    public final void start() {
        PlayerState state = player.state.get();
        // The underlying player is only started from PAUSE or PLAYING. The state below is set to
        // PLAYING even when no start call was made.
        if ((player.mangoPlayer != null) && (state.equals(PlayerState.PAUSE) || state.equals(PlayerState.PLAYING))) {
            player.mangoPlayer.start();
        }
        player.setState(PlayerState.PLAYING);
    }

    /**
     * Start playback from the specified seek time
     * @param timeMillis
     *            The seek time
     */
    @Override
    public final void seekTo(int timeMillis) {
        PlayerState state = player.state.get();
        // A seek in any other state is dropped, not queued.
        if (player.mangoPlayer != null && (state.equals(PlayerState.PAUSE) || state.equals(PlayerState.PLAYING))) {
            player.mangoPlayer.seekTo(timeMillis);
        }
    }

    /**
     * Pause playback
     */
    @Override
    public final void pause() {
        player.pausePlayback();
    }

    /**
     * Determines whether a media file is being played
     * @return
     *     true if playing, otherwise false
     */
    @Override
    public final boolean isPlaying() {
        if (player.mangoPlayer == null) {
            return false;
        }
        return player.mangoPlayer.isPlaying();
    }

    /**
     * Returns the total length time
     * @return
     *     The length time, or -1 when it is not available
     */
    @Override
    public final int getDuration() {
        int returnValue = -1;
        if (player.mangoPlayer == null) {
            return returnValue;
        }

        // COMPLETE, IDLE, DOWNLOADING and CLOSE report -1 even when a player exists. Every other
        // state asks the player.
        switch (player.state.get()) {
        case COMPLETE:
        case IDLE:
        case DOWNLOADING:
        case CLOSE:
            break;
        default:
            returnValue = player.mangoPlayer.getDuration();
            break;
        }

        return returnValue;
    }

    /**
     * Returns the current playback position
     * @return
     *     The current playback position
     */
    @Override
    public final int getCurrentPosition() {
        // -1 means no player, the same as in getDuration.
        if (player.mangoPlayer == null) {
            return -1;
        }
        return player.mangoPlayer.getCurrentPosition();
    }

    /**
     * Returns the data buffer percentage
     * @return
     *     The data buffer percentage
     */
    @Override
    public final int getBufferPercentage() {
        return player.bufferingPercent;
    }

    /**
     * Whether the player can seek forward
     */
    @Override
    public final boolean canSeekForward() {
        // All three capabilities follow playerReady, so the controller cannot seek or pause until
        // it is set.
        return player.playerReady.get();
    }

    /**
     * Whether the player can seek backward
     */
    @Override
    public final boolean canSeekBackward() {
        return player.playerReady.get();
    }

    @Override
    public final boolean canPause() {
        return player.playerReady.get();
    }

    /**
     * Returns the audio session ID
     * @return
     *     The audio session ID, or 0 without a player
     */
    @Override
    public final int getAudioSessionId() {
        if (player.mangoPlayer != null) {
            return player.mangoPlayer.getAudioSessionId();
        }
        return 0;
    }

}
