package jp.quatenex.line.barato.freecall;

import android.content.DialogInterface;

import unnamed.FreeCallController;

/**
 * The user won't take the video call as a voice call: the incoming call is declined.
 */
final class CancelAudioListener implements DialogInterface.OnClickListener {
    final FreeCallActivity activity;

    CancelAudioListener(FreeCallActivity freeCallActivity) {
        this.activity = freeCallActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FreeCallController.getInstance().rejectCall();
    }
}
