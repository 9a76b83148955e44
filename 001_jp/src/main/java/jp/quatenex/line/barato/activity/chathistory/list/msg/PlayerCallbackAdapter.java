package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.media.MediaPlayer;
import android.view.View;

import jp.quatenex.line.barato.activity.chathistory.videoaudio.PlayerCallback;

/**
 * Turns the playback manager's player events into the message view's states: the spinner while
 * loading, the bare video while it plays, and the view's own end and error handling.
 */
final class PlayerCallbackAdapter implements PlayerCallback {
    final RichVideoMessageView view;

    PlayerCallbackAdapter(RichVideoMessageView view) {
        this.view = view;
    }

    @Override
    public final void onLoading(boolean loading) {
        view.loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            view.playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStarted(MediaPlayer mp) {
        view.loadingLayout.setVisibility(View.GONE);
        view.previewImage.setVisibility(View.GONE);
        view.playButton.setVisibility(View.GONE);
        view.linkLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onCompleted(MediaPlayer mp) {
        view.onFullscreenRequested();
    }

    @Override
    public final void onError(int what, int extra) {
        view.onPlaybackError(what, extra);
    }
}
