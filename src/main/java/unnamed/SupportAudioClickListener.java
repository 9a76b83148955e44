/*
 * Dialog button handler that accepts the incoming call as audio only via
 * FreeCallController.getInstance(), then sends event 308.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;

final class SupportAudioClickListener implements DialogInterface.OnClickListener {
	final FreeCallController owner;

	SupportAudioClickListener(FreeCallController controller) {
		owner = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		FreeCallController.getInstance().acceptCall(AmpKitDexSupportMediaType.AMP_SUPPORT_AUDIO);
		EventDispatcher.sendEvent(308);
	}
}
