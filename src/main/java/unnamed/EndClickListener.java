package unnamed;

import android.view.View;

/**
 * The end button: of a voice call's outgoing panel, or of the on-air screen, whose video closes
 * before its session is disconnected.
 */
final class EndClickListener implements View.OnClickListener
{
	final VoiceCallFragment owner;
	
	EndClickListener(VoiceCallFragment owner)
	{
		this.owner = owner;
	}

	EndClickListener(OnAirController owner)
	{
		this.owner = null;
	}

	@Override
	public final void onClick(View v)
	{
		if (owner == null) {
			OnAirCallController.getInstance().closeVideo();
			OnAirCallController.getInstance().disconnect();
			return;
		}
		// Ends the call from the outgoing panel; the button's state is reset on state 9.
		owner.host.endCall();
	}
}
