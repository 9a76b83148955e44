/*
 * Closes the play button's dialog when it is cancelled and clears the button's progressDialog
 * reference, so the button no longer holds the dismissed dialog.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.DialogInterface;

/**
 * 再生ボタンのキャンセル時リスナー実装クラス
 */
final class PlayButtonDialogCancelListener implements DialogInterface.OnCancelListener {
    final MusicPlayButton button;

    PlayButtonDialogCancelListener(MusicPlayButton button) {
        this.button = button;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        this.button.progressDialog = null;
    }
}
