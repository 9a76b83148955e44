package unnamed;

import android.view.View;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;

/* OnClick button listener */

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
			owner.tabletGuideView.setVisibility(View.GONE);
			return;
		}
		if (id == ViewIds.videocall_outgoing_cancel)
		{
			owner.controller.endCall();
		}
		else if (id == ViewIds.videocall_receive_accept)
		{
			// The video-off flag is set before acceptCall so it is already in place when the call
			// is accepted.
			owner.controller.setVideoOff(false);
			owner.controller.acceptCall(AmpKitDexSupportMediaType.AMP_SUPPORT_VIDEO);
		}
		else if (id == ViewIds.videocall_receive_voice_only_accept)
		{
			// Voice-only still accepts with video support; only the local video-off flag differs
			// from a normal accept.
			owner.controller.setVideoOff(true);
			owner.controller.acceptCall(AmpKitDexSupportMediaType.AMP_SUPPORT_VIDEO);			
		}
		else if (id == ViewIds.videocall_receive_reject)
		{
			owner.controller.rejectCall();
		}
		else if (id == ViewIds.videocall_calling_hide_btn)
		{
			owner.getActivity().finish();
		}
		else if (id == ViewIds.videocall_end_btn)
		{
			owner.controller.endCall();
		}
		else if (id == ViewIds.videocall_mute_btn)
		{
			owner.controller.toggleMute();
		}
		else if (id == ViewIds.videocall_video_btn)
		{
			if (owner.popupView.getVisibility() == View.VISIBLE) owner.hidePopup();
			
			// isRemote is the video-off flag read before any change; the button is then updated
			// with its negation.
			boolean isRemote = owner.controller.isVideoOff();
			boolean peerHasVideo = owner.controller.isPeerVideoAvailable();
			if (!isRemote && peerHasVideo)
			{
				// 상대방에게 video stream을 요구
				owner.setVideoRequestPending(true);
				owner.controller.requestPeerVideo();
			}
			else
			{
				owner.controller.setVideoOff(!isRemote);
				owner.updateVideoState();
			}
			owner.updateVideoButton(!isRemote);

			// The button stays disabled for 400 ms so repeated taps are dropped until
			// ReenableVideoTask runs.
			owner.videoButton.setEnabled(false);
			owner.handler.postDelayed(new ReenableVideoTask(this), 400);
		}
		
		else if (id == ViewIds.videocall_camera_rotaion_btn)
		{
			// Rotation is queued rather than run inside the click, and the button unlocks after
			// 500 ms.
			owner.rotateButton.setEnabled(false);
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
			// hideCall runs before the activity finishes; the calling hide button above only
			// finishes.
			owner.controller.hideCall();
			owner.getActivity().finish();
		}		
	}
}
