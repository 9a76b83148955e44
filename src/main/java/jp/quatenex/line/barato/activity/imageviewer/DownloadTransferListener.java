package jp.quatenex.line.barato.activity.imageviewer;

import jp.quatenex.line.barato.TransferListener;
import jp.quatenex.line.barato.obs.FailureReason;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ImageLoadException;

/**
 * Follows the download of the viewed image: the progress dialog shows how far it got, and the
 * image shows once it is stored. A failure shows why, and the dialog's button closes the viewer.
 * The download service calls onError with the stored file's path when it succeeded, and onFinish
 * when it was cancelled.
 */
final class DownloadTransferListener implements TransferListener {

    final ImageViewerActivity activity;

    DownloadTransferListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(final long bytesCurrent, final long bytesTotal) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.progressDialog != null && bytesTotal > 0L) {
                    activity.progressDialog.setIndeterminate(false);
                    activity.progressDialog.setMax(100);
                    activity.progressDialog.setProgress((int) (bytesCurrent * 100L / bytesTotal));
                }
            }
        });
    }

    @Override
    public final void onError(final String storedPath) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                if (activity.isFinishing()) {
                    return;
                }
                boolean shown = false;
                try {
                    shown = storedPath != null && activity.loadBitmap(storedPath);
                } catch (ImageLoadException e) {
                    shown = false;
                }
                if (!shown) {
                    activity.errorDialog = ErrorDialogs.showStatusDialog(activity, FailureReason.UNKNOWN, activity.dismissListener);
                }
            }
        });
    }

    @Override
    public final void onFinish() {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
            }
        });
    }

    @Override
    public final void onResult(final FailureReason reason) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                if (!activity.isFinishing()) {
                    activity.errorDialog = ErrorDialogs.showStatusDialog(activity, reason, activity.dismissListener);
                }
            }
        });
    }
}
