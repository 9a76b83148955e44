package jp.quatenex.myhome.android.activity;

import android.view.View;

import com.linecorp.multimedia.ui.LineVideoView;
import com.linecorp.multimedia.ui.VideoTransitionHelper;

/**
 * The video view's events for the fragment: a tap shows the controls for a while, a new video
 * size refits the view, passing the 2 s mark enables the label, buffering and position updates
 * refresh the controls, and the end of the exit transition closes the screen.
 */
final class DialogCancelListener implements View.OnClickListener, LineVideoView.OnVideoSizeChangedListener,
        LineVideoView.OnPlayPositionListener, LineVideoView.OnBufferingUpdateListener, VideoTransitionHelper.Listener {
    final MMVideoFragment fragment;

    DialogCancelListener(MMVideoFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.playerControl.setVisibility(View.VISIBLE);
        fragment.resetPlayerControl();
        fragment.handler.removeCallbacks(fragment.hideControlsTask);
        fragment.handler.postDelayed(fragment.hideControlsTask, 5000L);
    }

    @Override
    public final void onVideoSizeChanged(LineVideoView view, int width, int height) {
        if (width > 0 && height > 0) {
            fragment.resizeVideo(width, height);
        }
    }

    @Override
    public final void onPlayPosition(LineVideoView view, long position) {
        if (position >= 2000L) {
            fragment.showControls(true);
        }
        fragment.onVideoStarted();
        fragment.resetPlayerControl();
    }

    @Override
    public final void onBufferingUpdate(LineVideoView view, int percent) {
        fragment.resetPlayerControl();
    }

    @Override
    public final void onTransitionEnd(boolean enter) {
        if (!enter && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
