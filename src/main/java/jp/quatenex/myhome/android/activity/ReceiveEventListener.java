package jp.quatenex.myhome.android.activity;

import android.widget.MediaController;

/**
 * The player controls' view of the video: play, pause, seeking and the position and buffering
 * state all go to the fragment's video view.
 */
final class ReceiveEventListener implements MediaController.MediaPlayerControl {
    final MMVideoFragment fragment;

    ReceiveEventListener(MMVideoFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public final void start() {
        fragment.videoView.start();
    }

    @Override
    public final void pause() {
        fragment.videoView.pause();
    }

    @Override
    public final int getDuration() {
        return fragment.videoView.getDuration();
    }

    @Override
    public final int getCurrentPosition() {
        return fragment.videoView.getCurrentPosition();
    }

    @Override
    public final void seekTo(int position) {
        fragment.videoView.seekTo(position);
    }

    @Override
    public final boolean isPlaying() {
        return fragment.videoView.isPlaying();
    }

    @Override
    public final int getBufferPercentage() {
        return fragment.videoView.getBufferPercentage();
    }

    @Override
    public final boolean canPause() {
        return fragment.videoView.canPause();
    }

    @Override
    public final boolean canSeekBackward() {
        return fragment.videoView.canSeekBackward();
    }

    @Override
    public final boolean canSeekForward() {
        return fragment.videoView.canSeekForward();
    }

    @Override
    public final int getAudioSessionId() {
        return fragment.videoView.getAudioSessionId();
    }
}
