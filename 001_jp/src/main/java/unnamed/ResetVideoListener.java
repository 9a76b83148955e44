package unnamed;

import android.view.View;

/**
 * 비디오를 다시 켜고 화면을 갱신한다
 */
final class ResetVideoListener implements View.OnClickListener
{
	final VideoCallFragment	owner;

	ResetVideoListener(VideoCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		// Video is turned on before the popup hides and the button and video view refresh.
		owner.controller.setVideoOff(false);
		owner.hidePopup();
		
		// false matches the video-off flag just set.
		owner.updateVideoButton(false);
		owner.updateVideoState();
	}
}
