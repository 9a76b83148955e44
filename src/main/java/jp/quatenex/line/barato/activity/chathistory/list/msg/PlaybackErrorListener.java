package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.media.MediaPlayer;

/**
 * Reports an inline player error to the view's listener. The error is consumed, so no completion
 * follows it.
 */
final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final RichVideoView view;

    PlaybackErrorListener(RichVideoView view) {
        this.view = view;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        if (view.listener != null) {
            view.listener.onPlaybackError(what, extra);
        }
        return true;
    }
}
