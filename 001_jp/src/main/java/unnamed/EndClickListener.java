package unnamed;

import android.view.View;

final class EndClickListener implements View.OnClickListener
{
	final VoiceCallFragment owner;
	
	EndClickListener(VoiceCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		// Ends the call from the outgoing panel; the button's state is reset on state 9.
		owner.controller.endCall();
	}
}
