package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.media.MediaPlayer;
import android.util.Pair;

/**
 * What an inline video view (RichVideoView) asks of and reports to the message view that owns it.
 */
public interface PlaybackCallback {

    /** The surface came up: playback of a player still running elsewhere is paused first. */
    void pausePlayback();

    /**
     * The player to show and, second, whether it must stay paused (true) instead of being attached
     * to the new surface.
     */
    Pair getPlayerState();

    /** The surface is ready; startPlayback is true for a newly created player. */
    void restorePlayback(boolean startPlayback);

    /** The surface went away, taking the player with it. */
    void onPlaybackCompleted(MediaPlayer mp);

    /** The video played to its end. */
    void onFullscreenRequested();

    void onPlaybackError(int what, int extra);
}
