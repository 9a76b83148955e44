/*
 * Accepts the incoming call as audio only when clicked, by passing the audio media type to the
 * fragment's host.
 */
package unnamed;

import android.view.View;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;

final class AudioClickListener implements View.OnClickListener
{
	final VoiceCallFragment owner;
	
	AudioClickListener(VoiceCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.host.acceptCall(AmpKitDexSupportMediaType.AMP_SUPPORT_AUDIO);
	}
}
