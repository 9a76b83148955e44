package unnamed;

import android.content.DialogInterface;

final class ClearCacheOnClickListener implements DialogInterface.OnClickListener {

    /** クラスオーナー */
    final VoiceCallFragment owner;

    ClearCacheOnClickListener(final VoiceCallFragment owner) {
        this.owner = owner;
    }

    /**
     * Whatever button was pressed, this allows video switching, turns the speaker off and disables
     * the owner's controller.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VoiceCallFragment.videoSwitchAllowed = true;
        owner.disableSpeaker();
        owner.controller.setEnabled(false);
    }
}
