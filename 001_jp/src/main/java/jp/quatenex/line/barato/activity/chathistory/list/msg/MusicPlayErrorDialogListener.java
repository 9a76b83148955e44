package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.DialogInterface;

/**
 * Closes the play button's error message; the button may show the next one.
 */
final class MusicPlayErrorDialogListener implements DialogInterface.OnClickListener {
    final MusicPlayButton button;

    MusicPlayErrorDialogListener(MusicPlayButton button) {
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        button.progressDialog = null;
    }
}
