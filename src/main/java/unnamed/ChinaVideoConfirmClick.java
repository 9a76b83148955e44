package unnamed;

import android.content.DialogInterface;

/**
 * The user read the video warning and goes on: the warning is not shown again, and the call is
 * switched to video.
 */
final class ChinaVideoConfirmClick implements DialogInterface.OnClickListener {
    final VoiceCallFragment owner;

    ChinaVideoConfirmClick(VoiceCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VoiceCallFragment.chinaVideoWarned = true;
        owner.refreshSpeakerState();
        owner.host.requestVideoCall(false);
    }
}
