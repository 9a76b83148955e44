package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.DialogInterface;

/**
 * The play button's error message was cancelled (back key); the button may show the next one.
 */
final class MusicPlayErrorCancelListener implements DialogInterface.OnCancelListener {
    final MusicPlayButton button;

    MusicPlayErrorCancelListener(MusicPlayButton button) {
        this.button = button;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        button.progressDialog = null;
    }
}
