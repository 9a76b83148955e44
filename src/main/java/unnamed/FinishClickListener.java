/*
 * Finishes the fragment's activity when clicked, without any call to the call host.
 */
package unnamed;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	final VoiceCallFragment owner;
	
	FinishClickListener(VoiceCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.getActivity().finish();
	}
}
