package jp.quatenex.line.barato.activity.chathistory;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirming the "player not installed" dialog opens the store page of the external player that
 * handles VideoOverlay.PLAYER_ACTION.
 */
final class PlayerNotFoundDialogListener implements DialogInterface.OnClickListener {
    final VideoOverlay owner;

    PlayerNotFoundDialogListener(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        String action = VideoOverlay.PLAYER_ACTION;
        String packageName = action.substring(0, action.indexOf(".action."));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            owner.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store on the device: the dialog just closes.
        }
    }
}
