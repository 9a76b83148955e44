package jp.quatenex.line.barato.activity.imageviewer;

import android.content.DialogInterface;

/**
 * The image could not be loaded for lack of connection: the dialog's button loads it again.
 */
final class LoadErrorDialogListener implements DialogInterface.OnClickListener {

    final PrivateChatImageViewerActivity activity;

    LoadErrorDialogListener(PrivateChatImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onClickRetryImageDownload(null);
    }
}
