/*
 * Requests video from the host after refreshing the speaker state, unless a data notice is
 * required, in which case the fragment handles the request.
 */
package unnamed;

import android.view.View;

final class VideoClickListener implements View.OnClickListener
{
	final VoiceCallFragment owner;
	
	VideoClickListener(VoiceCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		if(CallSettingsManager.isDataNoticeRequired()) {
			owner.onVideoRequested();
		} else {
			// 비디오 전환시 스피커 버튼 비활성화 시키기
			owner.refreshSpeakerState();
			owner.host.requestVideoCall(false);
		}
	}
}
