/*
 * Video button handler: subscribed users go through the fragment's prompt; others get a speaker
 * refresh and a host requestVideoCall(false).
 */
package unnamed;

import android.view.View;

final class VideoToggleClickListener implements View.OnClickListener {
	final VoiceCallFragment owner;

	VideoToggleClickListener(VoiceCallFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View buttonView) {
		if (VoipManager.isSubscribed()) {
			owner.onVideoRequested();
		} else {
			owner.refreshSpeakerState();
			owner.host.requestVideoCall(false);
		}
	}
}
