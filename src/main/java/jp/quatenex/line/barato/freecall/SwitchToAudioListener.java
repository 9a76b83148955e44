/*
 * Positive button of the dialog from checkVideoSupported. It accepts the incoming call as audio
 * only, then sends event 308, which FreeCallActivity.onEvent uses to switch back to the voice
 * screen when the call is active or the status is neither 10 nor 12.
 */
package jp.quatenex.line.barato.freecall;

import android.content.DialogInterface;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;

import unnamed.FreeCallController;
import unnamed.EventDispatcher;

final class SwitchToAudioListener implements DialogInterface.OnClickListener {
    final FreeCallActivity activity;

    SwitchToAudioListener(FreeCallActivity freeCallActivity) {
        this.activity = freeCallActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FreeCallController.getInstance().acceptCall(AmpKitDexSupportMediaType.AMP_SUPPORT_AUDIO);
        EventDispatcher.sendEvent(308);
    }
}
