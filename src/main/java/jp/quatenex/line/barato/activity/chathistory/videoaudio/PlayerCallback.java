package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

/**
 * Events of a player that VideoPlaybackManager runs for one message.
 */
public interface PlayerCallback {

    /** Buffering started (true) or the first frames are ready (false). */
    void onLoading(boolean loading);

    void onStarted(MediaPlayer mp);

    void onCompleted(MediaPlayer mp);

    void onError(int what, int extra);
}
