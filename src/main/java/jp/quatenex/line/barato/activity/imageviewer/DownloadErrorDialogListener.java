package jp.quatenex.line.barato.activity.imageviewer;

import android.content.DialogInterface;

/**
 * The server could not be told that the image was seen: the dialog's button loads the image
 * again, which sends the request once more.
 */
final class DownloadErrorDialogListener implements DialogInterface.OnClickListener {

    final ImageDownloadCallback callback;

    DownloadErrorDialogListener(ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.activity.onClickRetryImageDownload(null);
    }
}
