package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.media.MediaPlayer;

/**
 * Reports the end of an inline video to the view's listener.
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final RichVideoView view;

    PlaybackCompletionListener(RichVideoView view) {
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (view.listener != null) {
            view.listener.onFullscreenRequested();
        }
    }
}
