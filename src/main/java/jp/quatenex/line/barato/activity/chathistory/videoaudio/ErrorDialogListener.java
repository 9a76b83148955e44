package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.content.DialogInterface;

/**
 * The video cannot be played: closing the error closes the player.
 */
final class ErrorDialogListener implements DialogInterface.OnClickListener {
    final RMVideoPlayer player;

    ErrorDialogListener(RMVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        player.finish();
    }
}
