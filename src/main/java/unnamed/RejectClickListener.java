package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * Declines the incoming free call, from the call screen's reject button or from the dialog that
 * offers a voice call when the camera fails.
 */
final class RejectClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    RejectClickListener(VoiceCallFragment owner) {
    }

    RejectClickListener(FreeCallController owner) {
    }

    @Override
    public final void onClick(View v) {
        FreeCallController.getInstance().rejectCall();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FreeCallController.getInstance().rejectCall();
    }
}
