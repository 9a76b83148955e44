/*
 * Closes the play button's dialog on any button press, whatever the which value, and clears the
 * button's progressDialog reference to the dismissed dialog.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.DialogInterface;

/**
 * 再生ボタンのダイアログのリスナー実装クラス
 */
final class PlayButtonDialogClickListener implements DialogInterface.OnClickListener {
    final MusicPlayButton button;

    PlayButtonDialogClickListener(MusicPlayButton button) {
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.button.progressDialog = null;
    }
    
}
