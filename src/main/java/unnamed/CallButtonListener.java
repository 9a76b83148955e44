package unnamed;

import android.view.View;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;

/** The buttons of the video call screen, and its tablet guide. */

final class CallButtonListener implements View.OnClickListener
{
	final VideoCallFragment	owner;
	
	CallButtonListener(VideoCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		int id = v.getId();
		// The tablet guide tap only hides the overlay and returns without touching the call.
		if (id == ViewIds.videocall_tablet_guide)
		{
			owner.tabletGuide.setVisibility(View.GONE);
			return;
		}
		CallHost host = owner.host;
		if (host == null)
		{
			return;
		}
		if (id == ViewIds.videocall_outgoing_cancel)
		{
			host.endCall();
		}
		else if (id == ViewIds.videocall_receive_accept)
		{
			// The camera is resumed before the call is accepted, so it is already on when the call
			// connects.
			host.setMicMuted(false);
			host.acceptCall(AmpKitDexSupportMediaType.AMP_SUPPORT_VIDEO);
		}
		else if (id == ViewIds.videocall_receive_voice_only_accept)
		{
			// Voice-only still accepts with video support; only this side's camera stays paused.
			host.setMicMuted(true);
			host.acceptCall(AmpKitDexSupportMediaType.AMP_SUPPORT_VIDEO);
		}
		else if (id == ViewIds.videocall_receive_reject)
		{
			host.rejectCall();
		}
		else if (id == ViewIds.videocall_calling_hide_btn)
		{
			owner.getActivity().finish();
		}
		else if (id == ViewIds.videocall_end_btn)
		{
			host.endCall();
		}
		else if (id == ViewIds.videocall_mute_btn)
		{
			// The button is clickable again when event 104 reports the new state.
			v.setClickable(false);
			host.toggleMic();
		}
		else if (id == ViewIds.videocall_video_btn)
		{
			if (owner.dialogView.getVisibility() == View.VISIBLE) owner.hideDialog();

			// Pauses or resumes this side's camera; the layout (and the button's selected state)
			// follows, and with both cameras off the call turns into a voice call.
			boolean paused = host.isMyCameraPaused();
			host.setMicMuted(!paused);
			owner.updateVideoLayout();

			// The button stays disabled for 400 ms so repeated taps are dropped until
			// ReenableVideoTask runs.
			owner.videoButton.setEnabled(false);
			owner.handler.postDelayed(new ReenableVideoTask(this), 400);
		}
		else if (id == ViewIds.videocall_camera_rotaion_btn)
		{
			// Rotation is queued rather than run inside the click, and the button unlocks after
			// 500 ms.
			owner.cameraRotationButton.setEnabled(false);
			owner.handler.postDelayed(new ReenableRotateTask(this), 500);
			owner.handler.post(new RotationPostTask(this));
		}
		else if (id == ViewIds.videocall_camera_change_btn)
		{
			owner.cameraChangeButton.setEnabled(false);
			owner.handler.postDelayed(new ReenableCameraTask(this), 500);
			owner.handler.post(new ChangePostTask(this));
		}
		else if (id == ViewIds.videocall_hide_btn)
		{
			// The video goes to the background for the main screen before the activity finishes;
			// the calling hide button above only finishes.
			host.onBackgroundMoveToMain();
			owner.getActivity().finish();
		}
	}
}
