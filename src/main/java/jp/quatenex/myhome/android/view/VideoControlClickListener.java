/*
 * Handles clicks on a VideoControlView's buttons: the play button flips the playing state and the
 * mute button flips the muted state; any other view is ignored.
 */
package jp.quatenex.myhome.android.view;

import android.view.View;

final class VideoControlClickListener
	implements View.OnClickListener
{

	final VideoControlView view;

	VideoControlClickListener(VideoControlView view)
	{
		super();
		this.view = view;
	}

	public final void onClick(View v)
	{
		if (v == view.playButton) {
			view.setIsPlaying(!view.playing);
			if (view.stateListener != null) {}
		} else if (v == view.muteButton) {
			view.setIsMute(!view.muted);
		}
	}
}
