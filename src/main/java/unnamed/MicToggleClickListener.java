/*
 * Toggles the microphone mute state through the fragment's host on each click.
 */
package unnamed;

import android.view.View;

final class MicToggleClickListener implements View.OnClickListener
{
	final VoiceCallFragment owner;
	
	MicToggleClickListener(VoiceCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.host.toggleMic();
	}
}
