package jp.quatenex.myhome.android.activity;

import android.view.View;

/**
 * The pause mark is shown while playback is paused; tapping it plays on from the same position.
 */
final class PauseClickListener implements View.OnClickListener {
    final MMVideoFragment fragment;

    PauseClickListener(MMVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showEndedState();
        fragment.videoView.start();
    }
}
