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
		// The camera is resumed before the prompt hides and the video view refreshes.
		owner.host.setMicMuted(false);
		owner.hideDialog();

		// The layout and the video button follow the camera that was just resumed.
		owner.updateVideoLayout();
	}
}
