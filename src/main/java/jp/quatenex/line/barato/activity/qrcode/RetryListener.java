package jp.quatenex.line.barato.activity.qrcode;

import android.content.DialogInterface;

/**
 * Retry button of the load error dialog: fetches the QR code URL again.
 */
final class RetryListener implements DialogInterface.OnClickListener {
    final FetchUrlTask task;

    RetryListener(FetchUrlTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.activity.loadCode(task.showToast);
    }
}
