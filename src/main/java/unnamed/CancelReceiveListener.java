/*
 * Rejects the incoming call through the fragment's host when the view is clicked.
 */
package unnamed;

import android.view.View;

final class CancelReceiveListener implements View.OnClickListener
{
	final VoiceCallFragment owner;
	
	CancelReceiveListener(VoiceCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.host.rejectCall();
	}
}
