package jp.quatenex.myhome.android.activity;

import android.view.View;

/** Plays the ended video again from its start. */
final class ReplayClickListener implements View.OnClickListener {
    final MMVideoFragment fragment;

    ReplayClickListener(MMVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.videoState.setState(PlaybackState.PLAYING);
        fragment.showEndedState();
        fragment.videoView.seekTo(0);
        fragment.videoView.start();
        fragment.resetPlayerControl();
    }
}
