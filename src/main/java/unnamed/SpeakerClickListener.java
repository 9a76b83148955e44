/*
 * Toggles the speaker through the host and disables the speaker button until a task posted 300 ms
 * later enables it again.
 */
package unnamed;

import android.view.View;

final class SpeakerClickListener implements View.OnClickListener
{
	final VoiceCallFragment owner;
	
	SpeakerClickListener(VoiceCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.speakerButton.setEnabled(false);
		owner.host.toggleSpeaker();
		owner.uiHandler.postDelayed(new EnableSpeakerTask(this), 300);
	}
}
