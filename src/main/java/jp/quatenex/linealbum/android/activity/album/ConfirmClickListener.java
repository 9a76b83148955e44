package jp.quatenex.linealbum.android.activity.album;

import android.content.DialogInterface;

/**
 * Confirming the "album no longer exists" message closes the album screen.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final AlbumDetailLoadTask2 task;

    ConfirmClickListener(AlbumDetailLoadTask2 task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.finish();
    }
}
