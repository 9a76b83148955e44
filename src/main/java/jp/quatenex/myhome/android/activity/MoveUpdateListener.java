package jp.quatenex.myhome.android.activity;

import android.widget.SeekBar;

/** Dragging the seek bar moves the video; the controls stay while it is dragged. */
final class MoveUpdateListener implements SeekBar.OnSeekBarChangeListener {
    final MMVideoFragment fragment;

    MoveUpdateListener(MMVideoFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.videoView.seekTo(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        fragment.handler.removeCallbacks(fragment.hideControlsTask);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        fragment.handler.postDelayed(fragment.hideControlsTask, 5000L);
    }
}
