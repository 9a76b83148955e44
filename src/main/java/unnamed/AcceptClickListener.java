package unnamed;

import android.view.View;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;

/**
 * Accept buttons of the free-call screens: the voice screen's answers the incoming call as a voice
 * call; the video screen's "turn the camera on?" prompt closes and this side's camera resumes.
 */
final class AcceptClickListener implements View.OnClickListener {
    private final VideoCallFragment videoFragment;

    AcceptClickListener(VoiceCallFragment owner) {
        this.videoFragment = null;
    }

    AcceptClickListener(VideoCallFragment owner) {
        this.videoFragment = owner;
    }

    @Override
    public final void onClick(View view) {
        if (videoFragment == null) {
            FreeCallController.getInstance().acceptCall(AmpKitDexSupportMediaType.AMP_SUPPORT_AUDIO);
        } else {
            videoFragment.hideDialog();
            FreeCallController.getInstance().setCaptureStreamPaused(false);
        }
    }
}
