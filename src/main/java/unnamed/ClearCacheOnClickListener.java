package unnamed;

import android.content.DialogInterface;

final class ClearCacheOnClickListener implements DialogInterface.OnClickListener {

    /** クラスオーナー */
    final VoiceCallFragment owner;

    ClearCacheOnClickListener(final VoiceCallFragment owner) {
        this.owner = owner;
    }

    /**
     * Whatever button was pressed, this allows video switching, refreshes the speaker button and
     * asks the host to switch the call to video.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VoiceCallFragment.chinaVideoWarned = true;
        owner.refreshSpeakerState();
        owner.host.requestVideoCall(false);
    }
}
